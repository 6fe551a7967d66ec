package app.domain.ticket

import app.base.Interactor
import app.repository.TicketRepository
import app.result.Either
import app.result.ErrorKind

/**
 * Loads a ticket as HTML; setTicketId sets its locator first.
 */
class GetTicketInteractor(
    private val repository: TicketRepository
) : Interactor<String>() {

    private var id: String = ""

    fun setTicketId(id: String) {
        this.id = id
    }

    override suspend fun fetch(): Either<ErrorKind, String> = repository.getTicket(id)
}
