/*
 * Fetches the list of product info entries from the product info repository and returns the Either
 * unchanged.
 */
package app.domain.productinfo

import app.base.Interactor
import app.model2.ProductInfo
import app.repository.ProductInfoRepository
import app.result.Either
import app.result.ErrorKind

class GetProductsInfoInteractor(
    private val repository: ProductInfoRepository
) : Interactor<List<ProductInfo>>() {

    override suspend fun fetch(): Either<ErrorKind, List<ProductInfo>> = repository.getProducts()
}
