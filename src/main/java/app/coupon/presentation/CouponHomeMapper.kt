/*
 * Maps a domain coupon to its home screen state: flash coupons become a Flash state with only id
 * and name, and the others an Unlocked state whose text comes from the formatter. Quarterly price
 * coupons take their background and border from the injected selector by discount, while quarterly
 * percentage coupons throw.
 */
package app.coupon.presentation

import com.dalretix.casaametller.R
import app.model2.Coupon
import formatter.FlashBackgroundResIdSelector
import app.util.ItemValueFormatter
import formatter.PriceBackgroundResIdSelector
import app.util.QuarterlyCouponResIdSelector
import app.model.CouponState

class CouponHomeMapper(
    private val itemValueFormatter: ItemValueFormatter,
    private val quarterlyCouponResIdSelector: QuarterlyCouponResIdSelector
) {

    /**
     * A non-quarterly price coupon gets a minus prefix unless its discount is 0.0, plus the fixed
     * normal home border.
     */
    private fun mapPriceCoupon(coupon: Coupon): CouponState =
        if (coupon.isQuarterly) mapQuarterlyCoupon(coupon)
        else CouponState.Unlocked(
            id = coupon.id,
            firstLine = itemValueFormatter.format(
                coupon.discount,
                "€",
                if (coupon.discount != 0.0) "-" else ""
            ),
            secondaryLine = coupon.name,
            backgroundResId = R.drawable.bg_coupon_normal,
            backgroundBorderResId = R.drawable.bg_border_coupon_normal_home,
            optionalStickerText = coupon.optionalStickerText
        )

    private fun mapSimpleCoupon(coupon: Coupon): CouponState =
        CouponState.Flash(
            id = coupon.id,
            firstLine = coupon.name
        )

    private fun mapPercentageCoupon(coupon: Coupon): CouponState {
        // A quarterly percentage coupon raises an Exception naming the coupon, and map does not
        // catch it.
        if (coupon.isQuarterly) throw Exception("Unknown coupon: $coupon")

        return CouponState.Unlocked(
            id = coupon.id,
            firstLine = itemValueFormatter.format(coupon.discount, "%"),
            secondaryLine = coupon.name,
            backgroundResId = R.drawable.bg_coupon_normal,
            backgroundBorderResId = R.drawable.bg_border_coupon_normal_home,
            optionalStickerText = coupon.optionalStickerText
        )
    }

    /**
     * No minus prefix is passed, and both drawables are looked up by discount with different
     * strategy objects.
     */
    private fun mapQuarterlyCoupon(coupon: Coupon): CouponState =
        CouponState.Unlocked(
            id = coupon.id,
            firstLine = itemValueFormatter.format(coupon.discount, "€"),
            secondaryLine = coupon.name,

            backgroundResId =
            quarterlyCouponResIdSelector.select(coupon.discount, PriceBackgroundResIdSelector()),
            backgroundBorderResId =
            quarterlyCouponResIdSelector.select(coupon.discount, FlashBackgroundResIdSelector()),
            optionalStickerText = coupon.optionalStickerText
        )

    /**
     * Flash wins over discount type, so a flash coupon never reaches the quarterly check or the
     * throw.
     */
    fun map(coupon: Coupon): CouponState =
        if (coupon.isFlash) mapSimpleCoupon(coupon)
        else when (coupon.discountType) {
            Coupon.DiscountType.PRICE -> mapPriceCoupon(coupon)
            Coupon.DiscountType.PERCENTAGE -> mapPercentageCoupon(coupon)
        }
}
