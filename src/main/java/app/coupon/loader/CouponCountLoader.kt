package app.coupon.loader

import app.base.Interactor
import domain.CouponsCount
import repository.CouponRepository

class CouponCountLoader(
    private val repository: CouponRepository
) : Interactor() {

    /**
     * Passes the repository result straight through, without caching or transforming it.
     */
    override suspend fun fetch(): CouponsCount {
        return repository.loadCouponsCount()
    }
}
