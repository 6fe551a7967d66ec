/*
 * Holds an API province and maps it to the domain Province, keeping only the name and dropping the
 * id.
 */
package com.dalretix.casaametller.data.api.response.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.Province

@JsonClass(generateAdapter = true)
data class ProvinceApiModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
) {
    fun toDomain(): Province = Province(
        name
    )
}
