/*
 * Fetches the available coupons from the active coupon repository and returns its Either result,
 * error or value, unchanged.
 */
package app.domain.coupon

import app.base.Interactor
import app.model2.AvailableCoupons
import app.repository.ActiveCouponRepository
import app.result.Either
import app.result.ErrorKind

class GetAvailableCouponsInteractor(
    private val repository: ActiveCouponRepository
) : Interactor<AvailableCoupons>() {

    override suspend fun fetch(): Either<ErrorKind, AvailableCoupons> = repository.getAvailableCoupons()
}
