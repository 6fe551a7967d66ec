package app.repository

import app.model2.AvailableCoupons
import app.model2.Coupon
import app.model2.RedeemedCouponsPage
import app.result.Either
import app.result.ErrorKind

/**
 * The member's coupons: available, redeemed, one by id, and their activation.
 */
interface ActiveCouponRepository {
    fun getCoupon(id: Long): Either<ErrorKind, Coupon>
    fun getAvailableCoupons(): Either<ErrorKind, AvailableCoupons>
    fun setCouponActive(couponId: Int, isActive: Boolean): Either<ErrorKind, Coupon>
    fun getRedeemedCoupons(): Either<ErrorKind, RedeemedCouponsPage>
}
