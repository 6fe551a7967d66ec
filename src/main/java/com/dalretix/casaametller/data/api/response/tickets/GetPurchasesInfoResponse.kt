/*
 * Carries the purchase summary's points, steps and optional coupon from the API; toPurchasesInfo
 * maps it into PurchasesInfo and converts the coupon only when one is present.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.PurchasesInfo

@JsonClass(generateAdapter = true)
class GetPurchasesInfoResponse(
    @Json(name = "points")
    val points: Int,
    @Json(name = "steps")
    val steps: Int,
    @Json(name = "coupon")
    val coupon: CouponApiModel?,
) {
    fun toPurchasesInfo(): PurchasesInfo {
        return PurchasesInfo(
            points,
            steps,
            coupon?.toCoupon(),
        )
    }
}
