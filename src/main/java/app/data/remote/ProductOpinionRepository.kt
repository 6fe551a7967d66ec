/*
 * Reads the products a user can rate and sends a rating for one of them, both through ApiService.
 * getProductsToRate goes through executeAndTransformList with a list mapper. sendProductOpinion
 * uses executeAndTransform and returns the StatusOpinion built from the server's reply.
 */
package app.data.remote

import app.mapper.executeAndTransform
import app.mapper.executeAndTransformList
import app.model2.ProductTaste
import app.model2.StatusOpinion
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import com.dalretix.casaametller.data.api.response.productOpinion.GetProductsToRateResponse
import com.dalretix.casaametller.data.api.response.productOpinion.GetStatusOpinionResponse
import com.dalretix.casaametller.domain.model.ProductOpinion

/**
 * getProductsToRate forwards currentLang unchanged as the accept-language query. sendProductOpinion
 * sends the domain ProductOpinion itself as the request body, with id as the opinion's path id.
 */
class ProductOpinionRepository(
    private val apiService: ApiService
) : app.repository.ProductOpinionRepository {
    /**
     * Product opinion
     *
     */
    override fun getProductsToRate(currentLang: String): Either<ErrorKind, List<ProductTaste>> =
        apiService.getProductsToRate(currentLang = currentLang).executeAndTransformList(ProductsToRateMapper)

    /**
     * Product opinion
     *
     */
    override fun sendProductOpinion(opinion: ProductOpinion, id: String): Either<ErrorKind, StatusOpinion> =
        apiService.updateProductOpinion(id = id, opinion = opinion).executeAndTransform(ProductOpinionMapper)

    // Mappers
    private object ProductsToRateMapper : (List<GetProductsToRateResponse>) -> List<ProductTaste> {
        // Converts each GetProductsToRateResponse with toModel and keeps the original order. An
        // empty response list gives an empty list of ProductTaste, which getProductsToRate returns
        // unchanged.
        override fun invoke(response: List<GetProductsToRateResponse>): List<ProductTaste> =
            response.map { it.toModel() }
    }
    // Mappers
    private object ProductOpinionMapper : (GetStatusOpinionResponse) -> StatusOpinion {
        /**
         * Turns the status response from updateProductOpinion into a StatusOpinion through
         * toModel.
         */
        override fun invoke(response: GetStatusOpinionResponse): StatusOpinion =
            response.toModel()
    }
}
