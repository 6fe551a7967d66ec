/*
 * Shop opening-date entry; every field is nullable, so an absent or null key simply leaves it
 * null.
 */
package com.dalretix.casaametller.data.api.response.shops

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenDateHourShopApiModel(
    @Json(name = "date") val date: String?,

    @Json(name = "openHours") val openHours: String?,

    @Json(name = "end_date") val end_date: String?,
)
