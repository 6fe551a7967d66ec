/*
 * Models the homepage payload, where every section may be null or absent. It converts the payload
 * into the Homepage domain model, turning each API item into its domain type.
 */
package com.dalretix.casaametller.data.api.response.homepage

import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.dalretix.casaametller.data.api.response.promotions.PromotionApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.Homepage

@JsonClass(generateAdapter = true)
data class GetHomepageResponse(
    @Json(name = "coupons") val coupons: List<CouponApiModel>?,
    @Json(name = "promotions") val promotions: List<PromotionApiModel>?,
    @Json(name = "banners") val banners: List<BannerApiModel>?,
    @Json(name = "lastNew") val lastNew: NewApiModel?,
    @Json(name = "saving") val saving: Double?,
) {
    /**
     * Null lists become empty lists, so the three lists given to Homepage are never null. Items
     * are converted in their original order, so two banners give two highlights. lastNew and
     * saving stay nullable.
     */
    fun toDomain(): Homepage {
        val homepageCoupons = coupons.orEmpty().map {
            it.toCoupon()
        }
        val homepagePromotions = promotions.orEmpty().map {
            it.toDomain()
        }
        val homepageBanners = banners.orEmpty().map {
            it.toDomain()
        }
        // A missing latest-news entry stays null rather than being replaced with a default.
        val homepageLastNew = lastNew?.toDomain()

        return Homepage(
            coupons = homepageCoupons,
            promotions = homepagePromotions,
            highlights = homepageBanners,
            lastNew = homepageLastNew,
            saving = saving
        )
    }
}
