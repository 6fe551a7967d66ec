/*
 * Holds one news entry: the JSON content key fills description, only image may be null, and date
 * needs a Date adapter from Moshi.
 */
package com.dalretix.casaametller.data.api.response.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class NewsApiModel(
    @field:Json(name = "image") val image: String?,
    @field:Json(name = "title") val title: String,
    @field:Json(name = "content") val description: String,
    @field:Json(name = "url") val url: String,
    @field:Json(name = "date") val date: Date
)
