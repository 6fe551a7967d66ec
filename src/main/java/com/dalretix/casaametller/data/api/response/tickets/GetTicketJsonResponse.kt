/*
 * Holds one ticket entry with six required fields read from JSON; toTicket keeps only
 * nombreArticulo.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.Product
import app.model2.RequestState

@JsonClass(generateAdapter = true)
class GetTicketJsonResponse(
    @Json(name = "id") val id: Int,
    @Json(name = "codigoArticulo") val codigoArticulo: String,
    @Json(name = "nombreArticulo") val nombreArticulo: String,
    @Json(name = "cantidad") val cantidad: Double,
    @Json(name = "precio") val precio: Double,
    @Json(name = "importe") val importe: Double,
) {
    /**
     * Builds a Product with RequestState.PENDING, nombreArticulo and false, so id, codigoArticulo,
     * cantidad, precio and importe are not carried over.
     */
    fun toTicket(): Product {
        return Product(
            RequestState.PENDING,
            nombreArticulo,
            false,
        )
    }
}
