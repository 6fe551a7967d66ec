package app.model2

/**
 * User purchase points, steps and [Coupon] information
 */
data class PurchasesInfo(
    val points: Int,
    val steps: Int,
    val coupon: Coupon?
) : DataModel()
