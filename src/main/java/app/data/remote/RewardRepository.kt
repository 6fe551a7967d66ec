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
     * The status string is returned as-is. Its value is not checked here.
     */
    override fun exchangeReward(id: Int): Either<ErrorKind, String> =
        apiService
            .exchangeReward(id)
            .executeAndTransform { response -> response.status }

    /**
     * Requests one page with sort 0 and page size 100, so later pages are never fetched.
     */
    override fun getRewards(): Either<ErrorKind, List<Reward>> =
        apiService
            .getRewards(sort = 0, pageSize = 100)
            .executeAndTransform { it.toDomainList() as List<Reward> }
}
