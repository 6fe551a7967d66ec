/*
 * Holds a reset token and a new password for Moshi, which maps the token property to the JSON key
 * tokenPassword.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest (
    @Json(name = "tokenPassword")
    val token: String,
    @Json(name = "password")
    val password: String
)
