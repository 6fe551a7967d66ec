/*
 * Holds one required status string read from the JSON key status; statusValue simply returns that
 * same value.
 */
package com.dalretix.casaametller.data.api.response.productinfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DeleteProductInfoResponse(@Json(name = "status") val status: String) {
    val statusValue: String
        get() = status
}
