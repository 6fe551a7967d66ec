/*
 * Moshi-mapped body holding one required status string, which toModel passes unchanged to
 * StatusOpinion.
 */
package com.dalretix.casaametller.data.api.response.productOpinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.StatusOpinion

@JsonClass(generateAdapter = true)
data class GetStatusOpinionResponse(@field:Json(name = "status") val status: String) {
    fun toModel():StatusOpinion = StatusOpinion(status)
}
