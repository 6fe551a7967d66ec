package app.domain.ticket

import app.base.Interactor
import app.model2.Product
import app.repository.TicketRepository
import app.result.Either
import app.result.ErrorKind

/**
 * Loads a ticket's lines as products; setTicketId sets the ticket first.
 */
class GetTicketInJsonInteractor(
    private val repository: TicketRepository
) : Interactor<List<Product>>() {

    private var id: Int = 0

    fun setTicketId(id: Int) {
        this.id = id
    }

    override suspend fun fetch(): Either<ErrorKind, List<Product>> = repository.getShoppingList(id)
}
