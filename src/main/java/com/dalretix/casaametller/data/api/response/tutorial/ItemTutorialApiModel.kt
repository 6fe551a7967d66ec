/*
 * Holds one tutorial item as read from the API, with every field nullable so absent or null JSON
 * members simply become null.
 */
package com.dalretix.casaametller.data.api.response.tutorial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemTutorialApiModel(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "deeplink")
    val deepLink: String?,
    @Json(name = "externalBrowser")
    val externalBrowser: Boolean?,
    @Json(name = "background")
    val background:String?
)
