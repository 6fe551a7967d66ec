/*
 * Turns a coupon on or off through the active coupon repository and returns the updated coupon.
 */
package app.domain.coupon

import app.base.Interactor
import app.model2.Coupon
import app.repository.ActiveCouponRepository
import app.result.Either
import app.result.ErrorKind

/**
 * updateActiveStatus sets the coupon and the state that the next execute sends.
 */
class UpdateCouponActiveStatusInteractor(
    private val repository: ActiveCouponRepository
) : Interactor<Coupon>() {

    /**
     * Until updateActiveStatus runs, fetch sends id 0 with status false.
     */
    private var id: Int = 0
    private var status: Boolean = false

    fun updateActiveStatus(id: Int, status: Boolean) {
        this.id = id
        this.status = status
    }

    override suspend fun fetch(): Either<ErrorKind, Coupon> = repository.setCouponActive(id, status)
}
