/*
 * Maps a domain coupon to the list model app.model.Coupon, which is imported under the short name,
 * so the domain input type is written with its full package. Flash coupons become a simple item
 * with only id and name. Price and percentage coupons become details with a formatted title, short
 * dates and the sticker text. Quarterly percentage coupons throw.
 */
package app.coupon.presentation

import app.util.ItemValueFormatter
import app.model.Coupon
import app.ui.DateFormatter

class CouponListMapper(
    private val dateFormatter: DateFormatter,
    private val itemValueFormatter: ItemValueFormatter
) {

    /**
     * Like the other coupon mappers, a price discount gets a minus sign unless it is 0.0 or the
     * coupon is quarterly; quarterly price coupons take this same path without special styling.
     */
    private fun mapPriceCoupon(coupon: app.model2.Coupon): Coupon.CouponDetails =
        Coupon.CouponDetails(
            id = coupon.id,
            title = itemValueFormatter.format(coupon.discount,"€", if (coupon.discount != 0.0 && !coupon.isQuarterly) "-" else ""),
            description = coupon.name,
            validFrom = coupon.availableFrom?.let(dateFormatter::formatShortDate),
            validUntil = coupon.availableUntil?.let(dateFormatter::formatShortDate),
            label = coupon.optionalStickerText
        )

    private fun mapSimpleCoupon(coupon: app.model2.Coupon): Coupon.CouponListSimpleItem =
        Coupon.CouponListSimpleItem(
            id = coupon.id,
            title = coupon.name
        )

    private fun mapPercentageCoupon(coupon: app.model2.Coupon): Coupon.CouponDetails {
        // Quarterly percentage coupons are rejected with an Exception naming the coupon, which map
        // passes on.
        if (coupon.isQuarterly) throw Exception("Unknown coupon: $coupon")

        return Coupon.CouponDetails(
            id = coupon.id,
            title = itemValueFormatter.format(coupon.discount, "%"),
            description = coupon.name,
            validFrom = coupon.availableFrom?.let(dateFormatter::formatShortDate),
            validUntil = coupon.availableUntil?.let(dateFormatter::formatShortDate),
            label = coupon.optionalStickerText
        )
    }

    /**
     * Flash is checked first, so flash coupons of either discount type skip the quarterly check
     * and become simple items.
     */
    fun map(coupon: app.model2.Coupon): Coupon =
        if (coupon.isFlash) mapSimpleCoupon(coupon)
        else when (coupon.discountType) {
            app.model2.Coupon.DiscountType.PRICE -> mapPriceCoupon(coupon)
            app.model2.Coupon.DiscountType.PERCENTAGE -> mapPercentageCoupon(coupon)
        }
}
