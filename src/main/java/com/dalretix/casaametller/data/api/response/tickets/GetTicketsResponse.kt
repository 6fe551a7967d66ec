package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.model2.Ticket

import app.mapper.toDomainList
import app.model2.TicketsInfo

@JsonClass(generateAdapter = true)
class GetTicketsResponse(
    @field:Json(name = "saved")
    val totalSaved: Double? = 0.0,
    @field:Json(name = "tickets")
    val tickets: List<TicketApiModel>
) {
    fun toDomain(): TicketsInfo {
        // A null totalSaved, which an explicit JSON null produces, becomes 0.0 in the domain
        // object.
        return TicketsInfo(
            totalSaved = totalSaved ?: 0.0,
            tickets = tickets.toDomainList() as List<Ticket>
        )
    }
}
