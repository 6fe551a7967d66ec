/*
 * Maps a domain coupon to the banner shown on a coupon detail screen. map sends every flash coupon
 * to a DaysBanner, whatever its discount type, and sends other coupons by discount type to a
 * ValidityBanner. A quarterly price coupon is rerouted to mapQuarterlyCoupon, which takes its
 * backgrounds from the injected selector by discount amount, while a quarterly percentage coupon
 * throws. The small helpers turn the active flag into colour, button background and button label
 * resources, so active and inactive coupons share one layout with different resources.
 */
package app.coupon.presentation

import com.dalretix.casaametller.R
import app.model2.Coupon
import formatter.FlashTextResIdSelector
import app.util.ItemValueFormatter
import app.util.QuarterlyCouponResIdSelector
import formatter.QuarterlyTextResIdSelector
import app.model.BannerItem
import app.ui.DateFormatter

class CouponDetailMapper(
    private val dateFormatter: DateFormatter,
    private val itemValueFormatter: ItemValueFormatter,
    private val quarterlyCouponResIdSelector: QuarterlyCouponResIdSelector
) {

    /**
     * Active coupons get white content and inactive ones judge_gray; the active flag drives the
     * two helpers below in the same way.
     */
    private fun activeTextColor(active: Boolean): Int =
        if (active) R.color.white else R.color.judge_gray

    private fun activeBackground(active: Boolean): Int =
        if (active) R.drawable.bg_coupon_status_button_white else R.drawable.bg_coupon_status_button_grey

    /**
     * The label is the action the button would take: an active coupon shows deactivate, an
     * inactive one shows activate.
     */
    private fun activeButtonTitle(active: Boolean): Int =
        if (active) R.string.coupon_detail_button_deactivate_title_upper else R.string.coupon_detail_button_activate_upper

    private fun mapPriceCoupon(coupon: Coupon): BannerItem {
        // Quarterly is checked before the active flag, so a quarterly price coupon never reaches
        // the branches below and gets no minus sign.
        if (coupon.isQuarterly) return mapQuarterlyCoupon(coupon)

        val active = coupon.isActive

        // Both branches build the same banner and differ only in the two background drawables,
        // normal when active and inactive otherwise. For a discount of 5.0 the formatter gets
        // (5.0, "€", "-"); for 0.0 the prefix is empty.
        return if (active) {
            BannerItem.ValidityBanner(
                id = coupon.id,
                firstLine = itemValueFormatter.format(
                    coupon.discount,
                    "€",
                    if (coupon.discount != 0.0) "-" else ""
                ),
                secondaryLine = coupon.name,
                fromDate = coupon.availableFrom?.let(dateFormatter::formatShortDate),
                untilDate = coupon.availableUntil?.let(dateFormatter::formatShortDate),
                contentColorResId = activeTextColor(active),
                statusButtonBackgroundResId = activeBackground(active),
                statusButtonTextResId = activeButtonTitle(active),
                backgroundResId = R.drawable.bg_coupon_normal,
                backgroundBorderResId = R.drawable.bg_border_coupon_normal,
                isQuarterly = coupon.isQuarterly,
                optionalStickerText = coupon.optionalStickerText
            )
        } else {
            BannerItem.ValidityBanner(
                id = coupon.id,
                firstLine = itemValueFormatter.format(
                    coupon.discount,
                    "€",
                    if (coupon.discount != 0.0) "-" else ""
                ),
                secondaryLine = coupon.name,
                fromDate = coupon.availableFrom?.let(dateFormatter::formatShortDate),
                untilDate = coupon.availableUntil?.let(dateFormatter::formatShortDate),
                contentColorResId = activeTextColor(active),
                statusButtonBackgroundResId = activeBackground(active),
                statusButtonTextResId = activeButtonTitle(active),
                backgroundResId = R.drawable.bg_coupon_inactive,
                backgroundBorderResId = R.drawable.bg_border_coupon_inactive,
                isQuarterly = coupon.isQuarterly,
                optionalStickerText = coupon.optionalStickerText
            )
        }

    }

    /**
     * Flash banners carry the name and the coupon's days but no discount or dates; the beige or
     * grey border follows the active flag.
     */
    private fun mapFlashCoupon(coupon: Coupon): BannerItem =
        BannerItem.DaysBanner(
            id = coupon.id,
            firstLine = coupon.name,
            statusButtonTextResId = activeButtonTitle(coupon.isActive),
            backgroundResId =
            if (coupon.isActive) R.drawable.bg_coupon_flash_active
            else R.drawable.bg_coupon_flash_inactive,
            backgroundBorderResId =
            if (coupon.isActive) R.drawable.img_borde_cupones_flash_beige
            else R.drawable.img_borde_cupones_flash_gris,
            days = coupon.days
        )

    private fun mapPercentageCoupon(coupon: Coupon): BannerItem {
        // Quarterly percentage coupons are not handled: such a coupon raises a plain Exception
        // whose message includes the coupon, and map lets it propagate.
        if (coupon.isQuarterly) throw Exception("Unknown coupon: $coupon")
        val active = coupon.isActive
        return BannerItem.ValidityBanner(
            id = coupon.id,
            firstLine = itemValueFormatter.format(coupon.discount, "%"),
            secondaryLine = coupon.name,
            fromDate = coupon.availableFrom?.let(dateFormatter::formatShortDate),
            untilDate = coupon.availableUntil?.let(dateFormatter::formatShortDate),
            contentColorResId = activeTextColor(active),

            statusButtonBackgroundResId = activeBackground(active),
            statusButtonTextResId = activeButtonTitle(active),
            backgroundResId =
            if (active) R.drawable.bg_coupon_normal
            else R.drawable.bg_coupon_inactive,
            backgroundBorderResId =
            if (active) R.drawable.bg_border_coupon_normal
            else R.drawable.bg_border_coupon_inactive,
            isQuarterly = coupon.isQuarterly,
            optionalStickerText = coupon.optionalStickerText
        )
    }

    /**
     * Text colour and button background are fixed to white whatever the active flag; only the
     * button label follows it. Both backgrounds come from the selector keyed by the discount, with
     * a different strategy object for each, and no minus prefix is passed.
     */
    private fun mapQuarterlyCoupon(coupon: Coupon): BannerItem {
        val active = coupon.isActive
        return BannerItem.ValidityBanner(
            id = coupon.id,
            firstLine = itemValueFormatter.format(coupon.discount, "€"),
            secondaryLine = coupon.name,
            fromDate = coupon.availableFrom?.let(dateFormatter::formatShortDate),
            untilDate = coupon.availableUntil?.let(dateFormatter::formatShortDate),

            contentColorResId = R.color.white,
            statusButtonBackgroundResId = R.drawable.bg_coupon_status_button_white,
            statusButtonTextResId = activeButtonTitle(active),
            backgroundResId =
            quarterlyCouponResIdSelector.select(
                coupon.discount,
                QuarterlyTextResIdSelector()
            ),
            backgroundBorderResId =
            quarterlyCouponResIdSelector.select(
                coupon.discount,
                FlashTextResIdSelector()
            ),
            isQuarterly = coupon.isQuarterly,
            optionalStickerText = coupon.optionalStickerText
        )
    }

    /**
     * Flash is tested first, so a flash coupon of either discount type, quarterly or not, becomes
     * a DaysBanner. The when has no else, so adding a DiscountType value stops this from compiling
     * until a branch is added.
     */
    fun map(coupon: Coupon): BannerItem =
        if (coupon.isFlash) mapFlashCoupon(coupon)
        else when (coupon.discountType) {
            Coupon.DiscountType.PRICE -> mapPriceCoupon(coupon)
            Coupon.DiscountType.PERCENTAGE -> mapPercentageCoupon(coupon)
        }
}
