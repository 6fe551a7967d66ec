package app.coupon.loader

import app.base.Interactor
import app.repository.CouponRepository
import app.result.Either
import app.result.ErrorKind

class ExchangeRewardUseCase(
    private val repository: CouponRepository
) : Interactor<String>() {

    /**
     * The reward to exchange (its id), passed to every fetch; it stays 0 until setRewardId is
     * called.
     */
    private var rewardId: Int = 0

    fun setRewardId(rewardId: Int) {
        this.rewardId = rewardId
    }

    override suspend fun fetch(): Either<ErrorKind, String> {
        return repository.exchangeReward(rewardId)
    }
}
