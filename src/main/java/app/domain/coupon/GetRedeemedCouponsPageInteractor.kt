/*
 * Fetches the page of redeemed coupons from the active coupon repository, passing no page
 * argument, and returns its Either result unchanged.
 */
package app.domain.coupon

import app.base.Interactor
import app.model2.RedeemedCouponsPage
import app.repository.ActiveCouponRepository
import app.result.Either
import app.result.ErrorKind

class GetRedeemedCouponsPageInteractor(
    private val repository: ActiveCouponRepository
) : Interactor<RedeemedCouponsPage>() {

    override suspend fun fetch(): Either<ErrorKind, RedeemedCouponsPage> = repository.getRedeemedCoupons()
}
