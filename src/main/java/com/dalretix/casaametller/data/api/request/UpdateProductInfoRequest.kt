/*
 * Request body carrying a product id and its new name, serialized by a generated Moshi adapter.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProductInfoRequest(
        @Json(name = "id") val id: Int,
        @Json(name = "name") val name: String
)
