package app.coupon.loader

import app.base.Interactor
import app.repository.CouponRepository
import app.result.Either
import app.result.ErrorKind

class PagedCouponLoader(
    private val repository: CouponRepository
) : Interactor<String>() {

    /**
     * The reward to exchange (its id), passed to every fetch; it stays 0 until setPage is called.
     */
    private var page: Int = 0

    fun setPage(page: Int) {
        this.page = page
    }

    override suspend fun fetch(): Either<ErrorKind, String> {
        return repository.exchangeReward(page)
    }
}
