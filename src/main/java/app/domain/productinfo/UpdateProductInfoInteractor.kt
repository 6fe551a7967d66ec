/*
 * Sends one product-info change to the product info repository and returns the updated
 * ProductInfo.
 */
package app.domain.productinfo

import app.base.Interactor
import app.model2.ProductInfo
import app.model2.UpdateProductInfo
import app.repository.ProductInfoRepository
import app.result.Either
import app.result.ErrorKind

/**
 * execute(update) sets the change that the next run sends; reading it unset throws.
 */
class UpdateProductInfoInteractor(
    private val repository: ProductInfoRepository
) : Interactor<ProductInfo>() {

    private lateinit var updateProductInfo: UpdateProductInfo

    fun execute(updateProductInfo: UpdateProductInfo) {
        this.updateProductInfo = updateProductInfo
    }

    /**
     * The stored change is read when fetch runs, so a later execute(update) replaces a change that
     * has not yet been sent.
     */
    override suspend fun fetch(): Either<ErrorKind, ProductInfo> = repository.updateProduct(updateProductInfo)
}
