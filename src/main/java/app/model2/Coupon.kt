/*
 * Describes one coupon with its discount, active and redeemed flags, optional dates and code, and
 * a sticker text. It is Serializable, so a whole coupon can be passed as one value.
 */
package app.model2

import java.io.Serializable
import java.util.Date

data class Coupon(

    var id: Int,
    var name: String,
    var discount: Double,
    var discountType: DiscountType,
    var isQuarterly: Boolean,
    var isActive: Boolean,
    var isRedeemed: Boolean,
    val availableFrom: Date?,
    val availableUntil: Date?,
    val redeemDate: Date?,
    val eanCode: String?,
    val isFlash: Boolean,
    val days: Int,
    val optionalStickerText: String

) : Serializable {

    /**
     * Tags the discount value as either the price kind or the percentage kind.
     */
    enum class DiscountType {
        PRICE,
        PERCENTAGE,
    }
}
