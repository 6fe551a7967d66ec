package app.domain.ticket

import app.base.Interactor
import app.model2.TicketsInfo
import app.repository.TicketRepository
import app.result.Either
import app.result.ErrorKind

/**
 * setLimit sets how many of the latest tickets the next execute loads.
 */
class GetLastTicketsInteractor(
    private val repository: TicketRepository
) : Interactor<TicketsInfo>() {

    private var limit: Int = 0

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    override suspend fun fetch(): Either<ErrorKind, TicketsInfo> = repository.generateTickets(limit)
}
