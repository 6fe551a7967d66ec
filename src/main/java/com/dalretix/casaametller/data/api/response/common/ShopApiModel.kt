/*
 * Describes a shop as received from the API, with Moshi generating its JSON adapter from the
 * annotations. Each @Json name maps a wire key onto the property, for example lat to latitude,
 * long to longitude and zipcode to zipCode.
 */
package com.dalretix.casaametller.data.api.response.common

import com.dalretix.casaametller.data.api.response.shops.ContactShopApiModel
import com.dalretix.casaametller.data.api.response.shops.OpenDateHourShopApiModel
import com.dalretix.casaametller.data.api.response.shops.OpenDayHourShopApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every scalar may be null, but the four lists are non-null types with nullable elements. A
 * generated adapter therefore rejects an object where any list key is missing or null, while null
 * entries inside a list are accepted.
 */
@JsonClass(generateAdapter = true)
data class ShopApiModel(
    @Json(name = "id") val shopId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "lat") val latitude: Double?,
    @Json(name = "long") val longitude: Double?,
    @Json(name = "distance") val distance: Double?,
    @Json(name = "descriptionLong") val descriptionLong: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "contacts") val contacts: List<ContactShopApiModel?>,
    @Json(name = "zipcode") val zipCode: String?,
    @Json(name = "descriptionShort") val descriptionShort: String?,
    @Json(name = "openHourList") val openHourList: List<OpenDayHourShopApiModel?>,
    @Json(name = "images") val images: List<String?>,
    @Json(name = "address") val address: String?,
    @Json(name = "specificHourList") val specificHourList: List<OpenDateHourShopApiModel?>,
    @Json(name = "code") val code: String?,
    @Json(name = "icons") val icons: List<String?>,
    @Json(name = "aperturaES") val aperturaES: String?,
    @Json(name = "aperturaCAT") val aperturaCAT: String?,
    @Json(name = "reformaES") val reformaES: String?,
    @Json(name = "reformaCAT") val reformaCAT: String?,
)
