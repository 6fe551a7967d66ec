/*
 * Binds a coupon JSON object to typed fields through @Json names and converts it into the app's
 * Coupon model with toCoupon. Some wire names differ from the property names: code fills eanCode,
 * isFlash fills flash and daysDifference fills days. Non-nullable fields such as id, name,
 * discount and the flags must be present. The dates, code, flash flag, day count and sticker text
 * may be missing or null.
 */
package com.dalretix.casaametller.data.api.response.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import app.model2.Coupon

@JsonClass(generateAdapter = true)
data class CouponApiModel(
        @field:Json(name = "id") val id: Int,
        @field:Json(name = "name") val name: String,
        @field:Json(name = "isQuarterly") val isQuarterly: Boolean,
        @field:Json(name = "discount") val discount: Double,
        @field:Json(name = "discountType") val discountType: String,
        @field:Json(name = "active") val active: Boolean,
        @field:Json(name = "redeemed") val redeemed: Boolean,
        @field:Json(name = "availableFrom") val availableFrom: Date?,
        @field:Json(name = "availableUntil") val availableUntil: Date?,
        @field:Json(name = "redeemDate") val redeemDate: Date?,
        @field:Json(name = "code") val eanCode: String?,
        @field:Json(name = "isFlash") val flash: Boolean?,
        @field:Json(name = "daysDifference") val days: Int?,
        @field:Json(name = "optionalStickerText") val optionalStickerText: String?
) {
    /**
     * Builds a new Coupon from the stored values, turning the discount type string into the enum
     * and filling defaults for the optional fields.
     */
    fun toCoupon(): Coupon {
        return Coupon(
                id = id,
                name = name,
                discount = discount,
                discountType = if (discountType == "%") {
                    // Only the exact string "%" gives PERCENTAGE; any other value, such as "EUR"
                    // or "percent", falls to the PRICE branch below.
                    Coupon.DiscountType.PERCENTAGE
                } else {
                    // Null optional values get defaults below: false for flash, -1 for days and an
                    // empty string for the sticker text, so Coupon never gets null for these
                    // three.
                    Coupon.DiscountType.PRICE
                },
                isQuarterly = isQuarterly,
                isActive = active,
                isRedeemed = redeemed,
                availableFrom = availableFrom,
                availableUntil = availableUntil,
                redeemDate = redeemDate,
                eanCode = eanCode,
                isFlash = flash ?: false,
                days = days ?: -1,
                optionalStickerText = optionalStickerText ?: ""
        )
    }
}
