/*
 * Holds one homepage banner and maps it to a Homepage.Highlight. The image is required, while a
 * missing url or deeplink becomes an empty string in the domain model.
 */
package com.dalretix.casaametller.data.api.response.homepage

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.Homepage

@JsonClass(generateAdapter = true)
data class BannerApiModel(
    @Json(name = "image") val image: String,
    @Json(name = "url") val url: String?,
    @Json(name = "deeplink") val deepLink: String?
) {
    fun toDomain() = Homepage.Highlight(
        image = image,
        url = url.orEmpty(),
        deepLink = deepLink.orEmpty()
    )
}
