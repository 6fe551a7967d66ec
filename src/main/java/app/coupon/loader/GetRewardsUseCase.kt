/*
 * Loads the list of rewards: fetch takes no input and returns the repository's getRewards result
 * as it is, whether error or list.
 */
package app.coupon.loader

import app.base.Interactor
import app.model2.Reward
import app.repository.CouponRepository
import app.result.Either
import app.result.ErrorKind

class GetRewardsUseCase(
    private val repository: CouponRepository
) : Interactor<List<Reward>>() {

    override suspend fun fetch(): Either<ErrorKind, List<Reward>> {
        return repository.getRewards()
    }
}
