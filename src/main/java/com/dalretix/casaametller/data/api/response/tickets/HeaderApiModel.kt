package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.JsonClass

/**
 * Ticket header ("cabecera"); the date is text as dd/MM/yyyy HH:mm:ss.
 */
@JsonClass(generateAdapter = true)
data class HeaderApiModel(val date: String)
