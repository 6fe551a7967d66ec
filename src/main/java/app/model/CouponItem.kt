/*
 * Holds what a coupon card needs for display: a title, optional until, redeemed and EAN values,
 * Boolean flags that decide which buttons, links and hints appear, and color and drawable resource
 * ids. The sealed base keeps these shared fields. TextCouponItem adds a discount text, a from date
 * and sticker text, and ColorCouponItem adds two color resource ids. No equals or hashCode is
 * overridden, so two items compare by identity even when they share an id.
 */
package app.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Each show flag is a separate Boolean and the class holds no rule tying them together, so whoever
 * builds an item decides which combination is true.
 */
sealed class CouponItem(
    val id: Int,
    val title: String,
    val untilDate: String?,
    val redeemedDate: String?,
    val eanCode: String?,
    val showRedeemedDate: Boolean,
    val showEANCodeLink: Boolean,
    val showActivateButton: Boolean,
    val showWhiteActivateButton: Boolean,
    val showWhiteDeactivateButton: Boolean,
    val showDeactivateButton: Boolean,
    val showAlreadyActiveHint: Boolean,
    @ColorRes val discountTextColorResId: Int,
    @ColorRes val textColorResId: Int,
    @DrawableRes val discountBackgroundResId: Int,
    @ColorRes val couponBackgroundColorResId: Int
) {
    /**
     * Passes every shared value straight to the base constructor; fromDate exists only on this
     * variant, so the base has no start date.
     */
    class TextCouponItem(
        id: Int,
        val discountText: String,
        title: String,
        val fromDate: String?,
        untilDate: String?,
        redeemedDate: String?,
        eanCode: String?,
        showRedeemedDate: Boolean,
        showEANCodeLink: Boolean,
        showActivateButton: Boolean,
        showWhiteActivateButton: Boolean,
        showWhiteDeactivateButton: Boolean,
        showDeactivateButton: Boolean,
        showAlreadyActiveHint: Boolean,
        @ColorRes discountTextColorResId: Int,
        @ColorRes textColorResId: Int,
        @DrawableRes discountBackgroundResId: Int,
        @ColorRes couponBackgroundColorResId: Int,
        val optionalStickerText: String
    ) : CouponItem(
        id,
        title,
        untilDate,
        redeemedDate,
        eanCode,
        showRedeemedDate,
        showEANCodeLink,
        showActivateButton,
        showWhiteActivateButton,
        showWhiteDeactivateButton,
        showDeactivateButton,
        showAlreadyActiveHint,
        discountTextColorResId,
        textColorResId,
        discountBackgroundResId,
        couponBackgroundColorResId
    )

    /**
     * Has the same shared fields as TextCouponItem but no discount text, from date or sticker.
     * Instead it carries headerFlashResId and bottomColorResId.
     */
    class ColorCouponItem(
        id: Int,
        title: String,
        untilDate: String?,
        redeemedDate: String?,
        eanCode: String?,
        showRedeemedDate: Boolean,
        showEANCodeLink: Boolean,
        showActivateButton: Boolean,
        showWhiteActivateButton: Boolean,
        showWhiteDeactivateButton: Boolean,
        showDeactivateButton: Boolean,
        showAlreadyActiveHint: Boolean,
        @ColorRes discountTextColorResId: Int,
        @ColorRes textColorResId: Int,
        @DrawableRes discountBackgroundResId: Int,
        @ColorRes couponBackgroundColorResId: Int,
        @ColorRes val headerFlashResId: Int,
        @ColorRes val bottomColorResId: Int
    ) : CouponItem(
        id,
        title,
        untilDate,
        redeemedDate,
        eanCode,
        showRedeemedDate,
        showEANCodeLink,
        showActivateButton,
        showWhiteActivateButton,
        showWhiteDeactivateButton,
        showDeactivateButton,
        showAlreadyActiveHint,
        discountTextColorResId,
        textColorResId,
        discountBackgroundResId,
        couponBackgroundColorResId
    )
}
