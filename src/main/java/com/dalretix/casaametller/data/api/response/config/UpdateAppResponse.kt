/*
 * Describes the update prompt payload with every field optional, each text held as a
 * LanguageUpdate whose es and cat strings are both required.
 */
package com.dalretix.casaametller.data.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateAppResponse(
    @Json(name = "title") val title: LanguageUpdate?,
    @Json(name = "description") val description: LanguageUpdate?,
    @Json(name = "acceptButton") val accept: LanguageUpdate?,
    @Json(name = "cancelButton") val cancel: LanguageUpdate?,
    @Json(name = "link") val link: LanguageUpdate?,
    @Json(name = "mustUpdate") val mustUpdate: Boolean?,
    @Json(name = "version") val version: String?,
) {
    @JsonClass(generateAdapter = true)
    data class LanguageUpdate(
        @Json(name = "es") val es: String,
        @Json(name = "cat") val cat: String
    )
}
