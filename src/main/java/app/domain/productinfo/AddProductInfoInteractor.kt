/*
 * Adds a product's info through the product info repository, using the stored request, and returns
 * the resulting ProductInfo.
 */
package app.domain.productinfo

import app.base.Interactor
import app.model2.AddProductInfoRequest2
import app.model2.ProductInfo
import app.repository.ProductInfoRepository
import app.result.Either
import app.result.ErrorKind

/**
 * setParams must run before execute; reading the unset lateinit request throws.
 */
class AddProductInfoInteractor(
    private val repository: ProductInfoRepository
) : Interactor<ProductInfo>() {

    private lateinit var request: AddProductInfoRequest2

    fun setParams(request: AddProductInfoRequest2) {
        this.request = request
    }

    /**
     * The request is read when fetch runs, so the last setParams call before it wins.
     */
    override suspend fun fetch(): Either<ErrorKind, ProductInfo> = repository.addProduct(request)
}
