/*
 * Holds a ticket's totals: a required total and an optional saved amount that may be null.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TotalsApiModel(
    @field:Json(name = "total")
    val total: Double,
    @field:Json(name = "saved")
    val saved: Double?
)
