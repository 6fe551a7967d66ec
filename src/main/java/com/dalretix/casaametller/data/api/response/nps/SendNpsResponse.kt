/*
 * Moshi-mapped body with one required status string, which component1 lets callers destructure.
 */
package com.dalretix.casaametller.data.api.response.nps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SendNpsResponse(@field:Json(name = "status") val status: String) {
    operator fun component1(): String = status
}
