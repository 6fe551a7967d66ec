/*
 * A coupon is Flash, Unlocked with banner texts and resources, or the single shared Locked object;
 * both data classes compare by value.
 */
package app.model

sealed class CouponState {
    data class Flash(val id: Int, val firstLine: String) : CouponState()
    data class Unlocked(
        val id: Int,
        val firstLine: String,
        val secondaryLine: String,
        val backgroundResId: Int,
        val backgroundBorderResId: Int,
        val optionalStickerText: String
    ) :
        CouponState()

    object Locked : CouponState()
}
