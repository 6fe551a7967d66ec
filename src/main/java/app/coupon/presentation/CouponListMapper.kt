package app.coupon.presentation

import formatter.ItemValueFormatter
import model.Coupon
import app.ui.DateFormatter

class CouponListMapper(
    private val dateFormatter: DateFormatter,
    private val itemValueFormatter: ItemValueFormatter
) {

    /**
     * Price coupons never get a minus sign here, and quarterly price coupons take this same path
     * without special styling.
     */
    private fun mapPriceCoupon(coupon: domain.Coupon): Coupon.CouponDetails =
        Coupon.CouponDetails(
            id = coupon.id,
            description = itemValueFormatter.format(coupon.discount,"€", ""),
            subtitle = coupon.name,
            from = coupon.availableFrom?.let(dateFormatter::formatShortDate),
            until = coupon.availableUntil?.let(dateFormatter::formatShortDate),
            optionalStickerText = coupon.optionalStickerText
        )

    private fun mapSimpleCoupon(coupon: domain.Coupon): Coupon.CouponListSimpleItem =
        Coupon.CouponListSimpleItem(
            homeId = coupon.id,
            subtitle = coupon.name
        )

    private fun mapPercentageCoupon(coupon: domain.Coupon): Coupon.CouponDetails {
        // A quarterly percentage coupon has no mapping; this throws out of map().
        if (coupon.isQuarterly) throw Exception("Unknown coupon: $coupon")

        return Coupon.CouponDetails(
            id = coupon.id,
            description = itemValueFormatter.format(coupon.discount, "%"),
            subtitle = coupon.name,
            from = coupon.availableFrom?.let(dateFormatter::formatShortDate),
            until = coupon.availableUntil?.let(dateFormatter::formatShortDate),
            optionalStickerText = coupon.optionalStickerText
        )
    }

    fun map(coupon: domain.Coupon): Coupon =
        if (coupon.isFlash) mapSimpleCoupon(coupon)
        else when (coupon.discountType) {
            domain.Coupon.DiscountType.PRICE -> mapPriceCoupon(coupon)
            domain.Coupon.DiscountType.PERCENTAGE -> mapPercentageCoupon(coupon)
        }
}
