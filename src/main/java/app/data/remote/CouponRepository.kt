/*
 * Wraps four coupon endpoints of ApiService: fetching one coupon, fetching the available coupons,
 * fetching the redeemed coupons page, and changing a coupon's active flag. Each method pairs an
 * ApiService call with its own private mapper object and passes both to executeAndTransform, so
 * every result is an Either of ErrorKind or a domain model. The repository keeps no state between
 * calls, so the methods can be called in any order.
 */
package app.data.remote

import app.mapper.executeAndTransform
import app.model2.AvailableCoupons
import app.model2.Coupon
import app.model2.RedeemedCouponsPage
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import app.repository.ActiveCouponRepository
import com.dalretix.casaametller.data.api.request.UpdateCouponActiveStatusRequest
import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.dalretix.casaametller.data.api.response.coupons.GetAvailableCouponsResponse
import com.dalretix.casaametller.data.api.response.coupons.GetRedeemedCouponsResponse

class CouponRepository(
    private val apiService: ApiService
) : ActiveCouponRepository {

    /**
     * Retrieve one coupon from the api.
     *
     * @return The coupon
     */
    override fun getCoupon(id: Long): Either<ErrorKind, Coupon> =
        apiService.getCoupon(
            id = id
        ).executeAndTransform(CouponMapper)

    // Mappers
    private object CouponMapper : (CouponApiModel) -> Coupon {
        override fun invoke(response: CouponApiModel): Coupon =
            response.toCoupon()
    }

    override fun getAvailableCoupons(): Either<ErrorKind, AvailableCoupons> =
        apiService.getAvailableCoupons().executeAndTransform(AvailableCouponsMapper)

    // Mappers
    private object AvailableCouponsMapper : (GetAvailableCouponsResponse) -> AvailableCoupons {
        override fun invoke(response: GetAvailableCouponsResponse): AvailableCoupons =
            response.toDomainModel()
    }
    /**
     * Sends couponId and the wanted flag in an UpdateCouponActiveStatusRequest body. The reply is
     * the updated coupon, which is mapped the same way as the result of getCoupon.
     */
    override fun setCouponActive(couponId: Int, isActive: Boolean): Either<ErrorKind, Coupon> =
        apiService.updateCouponActiveStatus(
            UpdateCouponActiveStatusRequest(
                couponId = couponId,
                active = isActive
            )
        ).executeAndTransform(CouponActiveMapper)

    // Mappers
    private object CouponActiveMapper : (CouponApiModel) -> Coupon {
        // Does the same conversion as CouponMapper: both call toCoupon on a CouponApiModel.
        override fun invoke(response: CouponApiModel): Coupon =
            response.toCoupon()
    }

    /**
     * The call passes no page arguments, so the method returns the single RedeemedCouponsPage
     * built from whatever the endpoint sends.
     */
    override fun getRedeemedCoupons(): Either<ErrorKind, RedeemedCouponsPage> =
        apiService.getRedeemedCoupons().executeAndTransform(RedeemedCouponsMapper)

    // Mappers
    private object RedeemedCouponsMapper : (GetRedeemedCouponsResponse) -> RedeemedCouponsPage {
        override fun invoke(response: GetRedeemedCouponsResponse): RedeemedCouponsPage =
            response.toDomainModel()
    }
}
