/*
 * Loads the products to rate in the language last given to setCurrentLang.
 */
package app.usecase2

import app.base.Interactor
import app.model2.ProductTaste
import app.repository.ProductOpinionRepository
import app.result.Either
import app.result.ErrorKind

class CurrentLanguageUseCase(private val repository: ProductOpinionRepository) : Interactor<List<ProductTaste>>() {

    /**
     * Calling fetch before setCurrentLang reads this unset lateinit field and throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentLang: String

    override suspend fun fetch(): Either<ErrorKind, List<ProductTaste>> = repository.getProductsToRate(currentLang)

    fun setCurrentLang(currentLang: String) {
        this.currentLang = currentLang
    }
}
