/*
 * Describes one reward from the API; only name may be null, and the JSON "points" value is stored
 * in steps.
 */
package com.dalretix.casaametller.data.api.response.steps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardApiModel(
    @Json(name = "id") val id: Int,
    @Json(name = "image") val image: String,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String,
    @Json(name = "points") val steps: Int,
)
