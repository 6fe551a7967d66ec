/*
 * Holds the login reply: the JSON keys token and salesforceId map to authToken and salesForceId,
 * and only salesForceId may be null.
 */
package com.dalretix.casaametller.data.api.response.login

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @field:Json(name = "userId") val userId: String,
    @field:Json(name = "appuser") val appuser: String,
    @field:Json(name = "token") val authToken: String,
    @field:Json(name = "salesforceId") val salesForceId: String?
)
