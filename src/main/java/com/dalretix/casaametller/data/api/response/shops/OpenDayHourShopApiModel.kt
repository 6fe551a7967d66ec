/*
 * Day-and-range hours entry; both fields are null when the JSON omits them or holds null.
 */
package com.dalretix.casaametller.data.api.response.shops

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OpenDayHourShopApiModel(
    @Json(name = "day") val day: Int?,

    @Json(name = "range") val range: String?
)
