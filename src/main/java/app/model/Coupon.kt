package app.model

/**
 * A row of the redeemed coupons list: the full coupon, or only its name for a flash coupon.
 */
sealed class Coupon(val id: Int) {

    /**
     * title is the formatted discount, description the coupon's name; a non-empty label replaces
     * the title.
     */
    class CouponDetails(
        id: Int,
        val title: String,
        val description: String,
        val validFrom: String?,
        val validUntil: String?,
        val label: String?
    ) : Coupon(id)

    class CouponListSimpleItem(id: Int, val title: String) : Coupon(id)
}
