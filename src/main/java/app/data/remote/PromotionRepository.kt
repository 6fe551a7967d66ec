package app.data.remote

import app.mapper.executeAndTransform
import app.model2.PromotionInfo
import app.model2.Promotions
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import com.dalretix.casaametller.data.api.response.promotions.GetPromotionResponse
import com.dalretix.casaametller.data.api.response.promotions.GetPromotionsResponse

class PromotionRepository(
    private val apiService: ApiService
) : app.repository.PromotionRepository {

    override fun getPromotions(): Either<ErrorKind, Promotions> =
        apiService.getPromotions().executeAndTransform(PromotionsMapper)

    /**
     * Passes the id to the api unchanged, as a String.
     */
    override fun getPromotion(id: String): Either<ErrorKind, PromotionInfo> =
        apiService.getPromotion(id = id).executeAndTransform(PromotionMapper)

    // Mappers
    private object PromotionsMapper : (GetPromotionsResponse) -> Promotions {
        override fun invoke(response: GetPromotionsResponse): Promotions =
            response.toDomain()
    }
    /**
     * Differs from PromotionsMapper only in handling the response type for a single promotion.
     */
    private object PromotionMapper : (GetPromotionResponse) -> PromotionInfo {
        override fun invoke(response: GetPromotionResponse): PromotionInfo =
            response.toDomain()
    }
}
