package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Api model for enable or disable coupons.
 */
@JsonClass(generateAdapter = true)
data class UpdateCouponActiveStatusRequest(
    @field:Json(name = "id") val couponId: Int,
    @field:Json(name = "active") val active: Boolean
)
