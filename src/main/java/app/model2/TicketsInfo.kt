/*
 * Bundles a total saved amount with a ticket list, defaulting to zero and empty.
 */
package app.model2

data class TicketsInfo(
    var totalSaved: Double = 0.0,
    var tickets: List<Ticket> = emptyList()
)
