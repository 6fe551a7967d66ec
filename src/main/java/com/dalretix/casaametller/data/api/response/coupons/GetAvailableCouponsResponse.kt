/*
 * Holds the coupon summary read from JSON and maps it to the AvailableCoupons domain model. The
 * JSON key showAlertMaxReached is stored in the showAlert property.
 */
package com.dalretix.casaametller.data.api.response.coupons

import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.AvailableCoupons

@JsonClass(generateAdapter = true)
data class GetAvailableCouponsResponse(
    @field:Json(name = "coupons") val coupons: List<CouponApiModel>?,
    @field:Json(name = "total") val total: Int,
    @field:Json(name = "used") val used: Int,
    @field:Json(name = "available") val available: Int,
    @field:Json(name = "redeemed") val redeemed: Int,
    @field:Json(name = "showAlertMaxReached") val showAlert: Boolean,
) {
    /**
     * Copies the four counters and the alert flag unchanged. A null coupons list becomes an empty
     * list, so the domain model built here never holds null coupons.
     */
    fun toDomainModel(): AvailableCoupons =
        AvailableCoupons(
            total = total,
            used = used,
            available = available,
            redeemed = redeemed,
            showAlert = showAlert,
            coupons = coupons?.map { it.toCoupon() } ?: emptyList(),
        )
}
