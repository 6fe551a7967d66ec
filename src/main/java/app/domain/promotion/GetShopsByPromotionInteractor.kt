package app.domain.promotion

import app.base.Interactor
import app.model2.PromotionInfo
import app.repository.PromotionRepository
import app.result.Either
import app.result.ErrorKind

/**
 * The shops of a promotion come with the promotion itself (PromotionInfo.shops). execute(id) sets
 * the promotion; dispose cancels a run in progress.
 */
class GetShopsByPromotionInteractor(
    private val repository: PromotionRepository
) : Interactor<PromotionInfo>() {

    private var id: String = ""

    fun execute(id: String) {
        this.id = id
    }

    fun dispose() {
        cancelJob()
    }

    override suspend fun fetch(): Either<ErrorKind, PromotionInfo> = repository.getPromotion(id)
}
