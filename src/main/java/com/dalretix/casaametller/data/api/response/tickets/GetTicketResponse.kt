/*
 * Wraps the html string of a ticket response and exposes it unchanged as htmlText.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetTicketResponse(
    @Json(name = "html") val html: String,
) {
    val htmlText: String
        get() = html
}
