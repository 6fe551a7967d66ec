/*
 * Fetches all promotions, or one promotion's details by its String id, as Either results.
 */
package app.repository

import app.model2.PromotionInfo
import app.model2.Promotions
import app.result.Either
import app.result.ErrorKind

interface PromotionRepository {
    fun getPromotions(): Either<ErrorKind, Promotions>
    fun getPromotion(id: String): Either<ErrorKind, PromotionInfo>
}
