/*
 * Describes the configuration JSON as nested Moshi-annotated data classes: a top-level "configApp"
 * object that holds transcoder, ratingEnabled and geofencing. toAppConfig flattens this into an
 * AppConfig, passing the transcoder URL, the geofencing radius and the rating flag in that order
 * and leaving out transcoder.enabled.
 */
package com.dalretix.casaametller.data.api.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.AppConfig

/**
 * Response object for the app configuration
 */
@JsonClass(generateAdapter = true)
data class ConfigResponse(
    @field:Json(name = "configApp")
    val configApp: ConfigApp
) {

    /**
     * Convert response to object to be returned
     */
    fun toAppConfig() =
        AppConfig(
            configApp.transcoder.url,
            configApp.geofencing.radius,
            configApp.ratingEnabled
        )

    /*
    Class definitions
     */

    @JsonClass(generateAdapter = true)
    data class ConfigApp(
        @field:Json(name = "transcoder")
        val transcoder: Transcoder,
        @field:Json(name = "ratingEnabled")
        val ratingEnabled: Boolean,
        @field:Json(name = "geofencing")
        val geofencing: Geofencing
    ) {

        @JsonClass(generateAdapter = true)
        data class Transcoder(
            @field:Json(name = "enabled")
            val enabled: Boolean,
            @field:Json(name = "url")
            val url: String
        )

        // The Kotlin property radius is filled from the JSON key "ratio", not "radius", so
        // renaming either side breaks the mapping.
        @JsonClass(generateAdapter = true)
        data class Geofencing(
            @field:Json(name = "ratio")
            val radius: Int
        )
    }
}
