/*
 * Represents one ticket as received, with its id, header and totals read from the keys idTicket,
 * cabecera and totales.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TicketApiModel(
    @field:Json(name = "idTicket")
    val id: Int,
    @field:Json(name = "cabecera")
    val header: HeaderApiModel,
    @field:Json(name = "totales")
    val totals: TotalsApiModel
)
