/*
 * Maps a domain coupon to the detail screen's coupon item, choosing colours, drawables and which
 * buttons show. map picks the discount text by discount type, then buildCouponItem picks the item
 * kind by the flash flag: flash coupons become a ColorCouponItem and the rest a TextCouponItem.
 * The visibility flags and colours come from small predicates over the redeemed, active, quarterly
 * and flash flags, with redeemed usually checked first. Unredeemed quarterly coupons take their
 * tint and background from the injected selector, keyed by the discount.
 */
package app.coupon.presentation

import com.dalretix.casaametller.R
import app.model2.Coupon
import app.util.ItemValueFormatter
import formatter.PercentageTextResIdSelector
import formatter.PriceTextResIdSelector
import app.util.QuarterlyCouponResIdSelector
import app.model.CouponItem
import app.ui.DateFormatter

class CouponDetailStyleMapper(
    private val dateFormatter: DateFormatter,
    private val itemValueFormatter: ItemValueFormatter,
    private val quarterlyCouponResIdSelector: QuarterlyCouponResIdSelector
) {

    /**
     * A minus prefix is passed only for a nonzero, non-quarterly discount: 5.0 gets "-", while 0.0
     * or any quarterly coupon gets none.
     */
    private fun mapPriceCoupon(coupon: Coupon): CouponItem =
        buildCouponItem(
            coupon,
            itemValueFormatter.format(coupon.discount,
                "€",
                if (coupon.discount != 0.0 && !coupon.isQuarterly) "-" else ""
            )
        )

    private fun mapPercentageCoupon(coupon: Coupon): CouponItem {
        // Quarterly percentage coupons are not supported here: they raise an Exception that map
        // passes on to the caller.
        if (coupon.isQuarterly) throw Exception("Unknown coupon: $coupon")
        return buildCouponItem(coupon, itemValueFormatter.format(coupon.discount, "%"))
    }

    /**
     * Order matters: a redeemed coupon is light_brown even when inactive, and an inactive
     * quarterly coupon falls through to white.
     */
    private fun statusColor(coupon: Coupon): Int =
        when {
            coupon.isRedeemed -> R.color.light_brown
            !(coupon.isActive) && !coupon.isQuarterly -> R.color.judge_gray
            else -> R.color.white
        }

    private fun priceTintColor(coupon: Coupon): Int =
        quarterlyCouponResIdSelector.select(coupon.discount, PriceTextResIdSelector())

    private fun percentageTintColor(coupon: Coupon): Int =
        quarterlyCouponResIdSelector.select(coupon.discount, PercentageTextResIdSelector())

    /**
     * Used as the text item's coupon background colour. Redeemed wins over quarterly, so only
     * unredeemed quarterly coupons get the selector's colour.
     */
    private fun textColor(coupon: Coupon): Int =
        if (coupon.isRedeemed) R.color.pampas
        else if (coupon.isQuarterly) priceTintColor(coupon)
        else if (coupon.isActive) R.color.deep_chestnut
        else R.color.pampas

    /**
     * Both non-redeemed branches end in white, so the result is light_brown for redeemed coupons
     * and white otherwise.
     */
    private fun labelTextColor(coupon: Coupon): Int {
        var color = R.color.white
        if (coupon.isRedeemed) color = R.color.light_brown
        else if (!coupon.isQuarterly && coupon.isActive) color = R.color.white
        return color
    }

    /**
     * Same rule as backgroundColor below; the flash item uses one for the coupon background and
     * the other for the bottom colour.
     */
    private fun accentColor(coupon: Coupon): Int =
        if (coupon.isActive) R.color.cornsilk else R.color.pampas

    private fun backgroundColor(coupon: Coupon): Int =
        if (coupon.isActive) R.color.cornsilk else R.color.pampas

    private fun isRedeemed(coupon: Coupon): Boolean =
        coupon.isRedeemed

    private fun isFlashActive(coupon: Coupon): Boolean =
        coupon.isFlash && !coupon.isRedeemed && coupon.isActive

    private fun isNotRedeemed(coupon: Coupon): Boolean =
        !coupon.isRedeemed

    /**
     * For an unredeemed active coupon exactly one of this and isFlashActive holds, so exactly one
     * deactivate button shows, next to the already-active hint.
     */
    private fun isNormalActive(coupon: Coupon): Boolean =
        !coupon.isFlash && !coupon.isRedeemed && coupon.isActive

    private fun isActiveUnredeemed(coupon: Coupon): Boolean =
        !coupon.isRedeemed && coupon.isActive

    /**
     * This and isExpired split unredeemed inactive coupons by the quarterly flag, so at most one
     * of the two activate buttons shows.
     */
    private fun isPlainCoupon(coupon: Coupon): Boolean =
        !coupon.isRedeemed && !coupon.isActive && !coupon.isQuarterly

    private fun isExpired(coupon: Coupon): Boolean =
        !coupon.isRedeemed && !coupon.isActive && coupon.isQuarterly

    /**
     * Redeemed coupons get a redeemed drawable that depends on the flash flag; unredeemed
     * quarterly ones, which can only be price coupons here, get the selector's result with the
     * percentage strategy; all others share one drawable.
     */
    private fun backgroundDrawable(coupon: Coupon): Int =
        if (coupon.isRedeemed)
            if (coupon.isFlash) R.drawable.bg_top_coupon_flash_detail_redeemed
            else R.drawable.bg_top_coupon_detail_redeemed
        else if (coupon.isQuarterly) percentageTintColor(coupon)
        else R.drawable.bg_top_coupon_detail

    private fun flashLabelDrawable(coupon: Coupon): Int =
        if (coupon.isRedeemed) R.drawable.etiqueta_flash_canjeado
        else R.drawable.etiqueta_flash

    /**
     * Flash items ignore firstLine and the start date, and use a fixed judge_gray text colour plus
     * a flash header; text items carry the discount text, both dates and the sticker text.
     */
    private fun buildCouponItem(coupon: Coupon, firstLine: String): CouponItem {
        return if (coupon.isFlash)
            CouponItem.ColorCouponItem(
                id = coupon.id,
                title = coupon.name,
                untilDate = coupon.availableUntil?.let(dateFormatter::formatShortDate),
                redeemedDate = coupon.redeemDate?.let(dateFormatter::formatShortDate),
                eanCode = coupon.eanCode,
                showRedeemedDate = isRedeemed(coupon),
                showEANCodeLink = isNotRedeemed(coupon),
                showActivateButton = isPlainCoupon(coupon),
                showWhiteActivateButton = isExpired(coupon),
                showWhiteDeactivateButton = isNormalActive(coupon),
                showDeactivateButton = isFlashActive(coupon),
                showAlreadyActiveHint = isActiveUnredeemed(coupon),
                discountTextColorResId = labelTextColor(coupon),
                textColorResId = R.color.judge_gray,
                discountBackgroundResId = backgroundDrawable(coupon),
                couponBackgroundColorResId = accentColor(coupon),
                headerFlashResId = flashLabelDrawable(coupon),
                bottomColorResId = backgroundColor(coupon)
            )
        else {
            CouponItem.TextCouponItem(
                id = coupon.id,
                discountText = firstLine,
                title = coupon.name,
                fromDate = coupon.availableFrom?.let(dateFormatter::formatShortDate),
                untilDate = coupon.availableUntil?.let(dateFormatter::formatShortDate),
                redeemedDate = coupon.redeemDate?.let(dateFormatter::formatShortDate),
                eanCode = coupon.eanCode,
                showRedeemedDate = isRedeemed(coupon),
                showEANCodeLink = isNotRedeemed(coupon),
                showActivateButton = isPlainCoupon(coupon),
                showWhiteActivateButton = isExpired(coupon),
                showWhiteDeactivateButton = isNormalActive(coupon),
                showDeactivateButton = isFlashActive(coupon),
                showAlreadyActiveHint = isActiveUnredeemed(coupon),
                discountTextColorResId = labelTextColor(coupon),
                textColorResId = statusColor(coupon),
                discountBackgroundResId = backgroundDrawable(coupon),
                couponBackgroundColorResId = textColor(coupon),
                optionalStickerText = coupon.optionalStickerText
            )
        }
    }

    /**
     * There is no flash check here; flash coupons still go through the discount-type path and are
     * split off later in buildCouponItem.
     */
    fun map(coupon: Coupon): CouponItem =
        when (coupon.discountType) {
            Coupon.DiscountType.PRICE -> mapPriceCoupon(coupon)
            Coupon.DiscountType.PERCENTAGE -> mapPercentageCoupon(coupon)
        }
}
