package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Api model for NPS score data.
 */
@JsonClass(generateAdapter = true)
data class SendNpsRequest(
    @field:Json(name = "AnswerID") val answerId: Int
)
