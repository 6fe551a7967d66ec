package app.domain.ticket

import app.base.Interactor
import app.model2.TicketsInfo
import app.repository.TicketRepository
import app.result.Either
import app.result.ErrorKind

/**
 * setPeriod sets the year and month (as path text) that the next execute loads.
 */
class GetTicketsInteractor(
    private val repository: TicketRepository
) : Interactor<TicketsInfo>() {

    private var year: String = ""
    private var month: String = ""

    fun setPeriod(year: String, month: String) {
        this.year = year
        this.month = month
    }

    override suspend fun fetch(): Either<ErrorKind, TicketsInfo> = repository.getTickets(year, month)
}
