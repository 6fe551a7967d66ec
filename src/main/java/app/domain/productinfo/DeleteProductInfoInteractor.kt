/*
 * Deletes a product's info by id through the product info repository and returns the repository's
 * String answer.
 */
package app.domain.productinfo

import app.base.Interactor
import app.repository.ProductInfoRepository
import app.result.Either
import app.result.ErrorKind

/**
 * execute(id) sets the product that the next run deletes.
 */
class DeleteProductInfoInteractor(
    private val repository: ProductInfoRepository
) : Interactor<String>() {

    /**
     * Stays 0 until execute(id) is called.
     */
    private var id: Int = 0

    fun execute(id: Int) {
        this.id = id
    }

    override suspend fun fetch(): Either<ErrorKind, String> = repository.deleteProduct(id)
}
