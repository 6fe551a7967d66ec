/*
 * Holds the latest news item from the homepage payload and maps it field by field to
 * Homepage.LatestNews. Only the image is optional, and it is passed on under the name imageUrl.
 */
package com.dalretix.casaametller.data.api.response.homepage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import app.model2.Homepage

@JsonClass(generateAdapter = true)
data class NewApiModel(
    @Json(name = "title") val title: String,
    @Json(name = "content") val content: String,
    @Json(name = "image") val image: String?,
    @Json(name = "url") val url: String,
    @Json(name = "date") val date: Date
) {
    fun toDomain() = Homepage.LatestNews(
        title = title,
        content = content,
        imageUrl = image,
        url = url,
        date = date
    )
}
