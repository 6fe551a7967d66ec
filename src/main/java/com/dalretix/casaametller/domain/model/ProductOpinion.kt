/*
 * Holds a product opinion: a required integer score and an optional comment.
 */
package com.dalretix.casaametller.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOpinion(
    @Json(name = "score")
    val score: Int,
    @Json(name = "comment")
    val comment: String?
)
