/*
 * Holds the optional name of the group a profile belongs to.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupInfoApiModel(
        @Json(name = "name") val name: String?,
)
