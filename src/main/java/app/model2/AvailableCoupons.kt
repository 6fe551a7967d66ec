/*
 * Holds coupon counts, an alert flag and the coupon list as one data model.
 */
package app.model2

data class AvailableCoupons(
    val total: Int,
    val used: Int,
    val available: Int,
    val redeemed: Int,
    val showAlert: Boolean,
    val coupons: List<Coupon>
) : DataModel()
