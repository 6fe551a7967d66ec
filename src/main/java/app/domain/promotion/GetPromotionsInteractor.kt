/*
 * Fetches the promotions from the promotion repository and returns the Either result as the
 * repository gives it.
 */
package app.domain.promotion

import app.base.Interactor
import app.model2.Promotions
import app.repository.PromotionRepository
import app.result.Either
import app.result.ErrorKind

class GetPromotionsInteractor(
    private val repository: PromotionRepository
) : Interactor<Promotions>() {

    override suspend fun fetch(): Either<ErrorKind, Promotions> = repository.getPromotions()
}
