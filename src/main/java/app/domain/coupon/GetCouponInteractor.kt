/*
 * Loads one coupon by id from the active coupon repository.
 */
package app.domain.coupon

import app.base.Interactor
import app.model2.Coupon
import app.repository.ActiveCouponRepository
import app.result.Either
import app.result.ErrorKind

/**
 * fetch(couponId) sets the coupon that the next execute loads.
 */
class GetCouponInteractor(
    private val repository: ActiveCouponRepository
) : Interactor<Coupon>() {

    private var couponId: Long = 0

    /**
     * Only stores the id and loads nothing; until it is called, fetch asks for coupon 0.
     */
    fun fetch(couponId: Long) {
        this.couponId = couponId
    }

    override suspend fun fetch(): Either<ErrorKind, Coupon> = repository.getCoupon(couponId)
}
