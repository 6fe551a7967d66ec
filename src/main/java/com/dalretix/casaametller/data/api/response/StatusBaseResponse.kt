/*
 * Holds one required status string, read from the JSON key status by a generated Moshi adapter.
 */
package com.dalretix.casaametller.data.api.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StatusBaseResponse(
    @field:Json(name = "status") val status: String
) {
    fun getStatusValue() = status
}
