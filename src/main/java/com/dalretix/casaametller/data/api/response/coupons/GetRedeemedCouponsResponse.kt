/*
 * Holds one page of redeemed coupons read from JSON, with a flag that tells whether more pages
 * follow, and converts it to RedeemedCouponsPage.
 */
package com.dalretix.casaametller.data.api.response.coupons

import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.RedeemedCouponsPage

/**
 * haveMore is required when parsing, while coupons may be absent.
 */
@JsonClass(generateAdapter = true)
data class GetRedeemedCouponsResponse(
    @field:Json(name = "coupons") val coupons: List<CouponApiModel>?,
    @field:Json(name = "haveMore") val haveMore: Boolean,
) {
    /**
     * haveMore is exposed as hasNext, and a null coupons list becomes empty.
     */
    fun toDomainModel(): RedeemedCouponsPage =
        RedeemedCouponsPage(
            hasNext = haveMore,
            coupons = coupons?.map { it.toCoupon() } ?: emptyList(),
        )
}
