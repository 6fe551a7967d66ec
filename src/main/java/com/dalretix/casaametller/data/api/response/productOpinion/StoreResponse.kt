/*
 * Moshi-mapped store with a required integer id and an address string; toModel copies both, in
 * that order, into a StoreModel.
 */
package com.dalretix.casaametller.data.api.response.productOpinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.StoreModel

@JsonClass(generateAdapter = true)
data class StoreResponse(
        @field:Json(name = "id") val id: Int,
        @field:Json(name = "address") val address: String
) {
    fun toModel():StoreModel = StoreModel(id, address)
}
