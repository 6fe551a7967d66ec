package app.model2

/**
 * Paginated redeemed coupons
 * @see app.model2.Coupon
 */
data class RedeemedCouponsPage(val hasNext: Boolean, val coupons: List<Coupon>) : DataModel()
