/*
 * Provides list, add, update and delete operations for product infos over ApiService. Add and
 * update convert their domain inputs with toRequest before sending. Both map the returned
 * ProductInfoApiModel to ProductInfo in the same way, so the caller gets the product as the server
 * returned it. Delete returns only a status string. Each call pairs its ApiService method with a
 * private mapper object that is handed to executeAndTransform.
 */
package app.data.remote

import app.mapper.executeAndTransform
import app.model2.AddProductInfoRequest2
import app.model2.ProductInfo
import app.model2.UpdateProductInfo
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import app.repository.ProductInfoRepository
import com.dalretix.casaametller.data.api.response.productinfo.DeleteProductInfoResponse
import com.dalretix.casaametller.data.api.response.productinfo.ProductInfoApiModel

/**
 * Holds only the ApiService reference, so the calls do not depend on each other.
 */
class ProductRepository(
    private val apiService: ApiService
) : ProductInfoRepository {

    /**
     * Retrieve the product infos from the api.
     *
     * @return The product infos
     */
    override fun getProducts(): Either<ErrorKind, List<ProductInfo>> =
        apiService.getProductInfos().executeAndTransform(ProductListMapper)

    /**
     * Delete a specific product.
     *
     * @return The product id
     */
    override fun deleteProduct(id: Int): Either<ErrorKind, String> =
        apiService.deleteProductInfo(id = id).executeAndTransform(DeleteProductMapper)

    /**
     * Update a specific product.
     *
     * @return The product
     */
    override fun updateProduct(updateProductInfo: UpdateProductInfo): Either<ErrorKind, ProductInfo> =
        apiService.updateProductInfo(request = updateProductInfo.toRequest())
            .executeAndTransform(ProductMapper)

    /**
     * Add a specific product.
     *
     * @return The product
     */
    override fun addProduct(addProductInfo: AddProductInfoRequest2): Either<ErrorKind, ProductInfo> =
        apiService.addProductInfo(request = addProductInfo.toRequest())
            .executeAndTransform(AddProductMapper)

    // region Mappers

    private object AddProductMapper : (ProductInfoApiModel) -> ProductInfo {
        override fun invoke(response: ProductInfoApiModel): ProductInfo =
            response.toDomain()
    }

    /**
     * The String that deleteProduct passes back is the response's statusValue field.
     */
    private object DeleteProductMapper : (DeleteProductInfoResponse) -> String {
        override fun invoke(response: DeleteProductInfoResponse): String =
            response.statusValue
    }

    /**
     * Does the same conversion as AddProductMapper and is used for the response from
     * updateProduct.
     */
    private object ProductMapper : (ProductInfoApiModel) -> ProductInfo {
        override fun invoke(response: ProductInfoApiModel): ProductInfo =
            response.toDomain()
    }

    private object ProductListMapper : (List<ProductInfoApiModel>) -> List<ProductInfo> {
        override fun invoke(response: List<ProductInfoApiModel>): List<ProductInfo> =
            response.map { it.toDomain() }
    }

    // endregion
}
