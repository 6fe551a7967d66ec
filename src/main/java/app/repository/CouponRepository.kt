/*
 * Lists rewards and exchanges one by id, with failures reported as ErrorKind.
 */
package app.repository

import app.model2.Reward
import app.result.Either
import app.result.ErrorKind

/**
 * Rewards bought with steps.
 */
interface CouponRepository {
    fun exchangeReward(id: Int): Either<ErrorKind, String>
    fun getRewards(): Either<ErrorKind, List<Reward>>
}
