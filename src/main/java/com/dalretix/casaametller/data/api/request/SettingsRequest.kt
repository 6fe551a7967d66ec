package com.dalretix.casaametller.data.api.request

import com.dalretix.casaametller.data.api.response.profile.SubscriptionsApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Api model for settings requests.
 */
@JsonClass(generateAdapter = true)
data class SettingsRequest(
    @field:Json(name = "language") val language: String?,
    @field:Json(name = "digitalTicket") val paperTickets: Boolean?,
    @field:Json(name = "digitalTicketEmail") val emailTickets: Boolean?,
    @field:Json(name = "digitalVoucher") val printCoupon: Boolean?,
    @field:Json(name = "subscriptions") val subscriptions: SubscriptionsApiModel?
)
