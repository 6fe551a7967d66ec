/*
 * Holds the single required status string that the reward exchange call returns, and getStatusText
 * hands it back unchanged.
 */
package com.dalretix.casaametller.data.api.response.steps

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExchangeRewardResponse(
    @Json(name = "status")
    val status: String,
) {
    fun getStatusText(): String {
        return status
    }
}
