/*
 * Serializable arguments picking a ticket by id, with a flag defaulting to false.
 */
package com.dalretix.casaametller.presentation.purchases.ticket

import java.io.Serializable

data class TicketDetailBundle(
    val id: String,
    val fromTickets: Boolean = false,
): Serializable
