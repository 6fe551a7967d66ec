/*
 * Builds a Ticket from the id as text, the header date parsed as dd/MM/yyyy HH:mm:ss, and the
 * totals.
 */
package app.mapper

import app.model2.Ticket
import app.util.ui.parseDate
import com.dalretix.casaametller.data.api.response.tickets.TicketApiModel

fun TicketApiModel.toTicket(): Ticket = Ticket(
    id.toString(),
    header.date.parseDate("dd/MM/yyyy HH:mm:ss"),
    totals.total,
    totals.saved
)
