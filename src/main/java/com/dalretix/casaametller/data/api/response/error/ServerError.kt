/*
 * Carries an error body from the server as a numeric code and a message, read from the JSON keys
 * code and msg.
 */
package com.dalretix.casaametller.data.api.response.error

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerError(
    @field:Json(name = "code") val code: Int,
    @field:Json(name = "msg") val message: String,
)
