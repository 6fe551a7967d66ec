package app.coupon.loader

import app.base.Interactor
import domain.Coupon
import repository.CouponRepository

class PagedCouponLoader(
    private val repository: CouponRepository
) : Interactor() {

    /**
     * Page passed to every fetch; it stays 0 until setPage is called.
     */
    private var page: Int = 0

    fun setPage(page: Int) {
        this.page = page
    }

    override suspend fun fetch(): List<Coupon> {
        return repository.loadCoupons(page)
    }
}
