/*
 * Holds a postal address in which only zipCode is required; the JSON key street_line_2 is exposed
 * as floorNumber, and the other four fields may be null.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
		@Json(name = "zipCode") val zipCode: String,
		@Json(name = "city") val city: String?,
		@Json(name = "country") val country: String?,
		@Json(name = "province") val province: String?,
		@Json(name = "street") val street: String?,
		@Json(name = "street_line_2") val floorNumber: String?
)
