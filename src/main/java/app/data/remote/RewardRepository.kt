/*
 * Fetches the reward list and exchanges single rewards through the API service, mapping each
 * response into an Either.
 */
package app.data.remote

import app.mapper.executeAndTransform
import app.mapper.toDomainList
import app.model2.Reward
import app.network.ApiService
import app.repository.CouponRepository
import app.result.Either
import app.result.ErrorKind

class RewardRepository(
    private val apiService: ApiService,
) : CouponRepository {
    /**
     * Succeeds with the status string from the exchange response, not with the reward itself.
     */
    override fun exchangeReward(id: Int): Either<ErrorKind, String> =
        apiService
            .exchangeReward(id)
            .executeAndTransform({ response -> response.status })

    /**
     * Requests page 0 with 100 per page, so later pages are never fetched.
     */
    override fun getRewards(): Either<ErrorKind, List<Reward>> =
        apiService
            .getRewards(page = 0, perPage = 100)
            .executeAndTransform({ it.toDomainList() as List<Reward> })
}
