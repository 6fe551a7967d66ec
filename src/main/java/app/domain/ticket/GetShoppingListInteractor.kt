/*
 * Fetches the shopping list from the ticket repository as Product lines, passing the Either result
 * straight through.
 */
package app.domain.ticket

import app.base.Interactor
import app.model2.Product
import app.repository.TicketRepository
import app.result.Either
import app.result.ErrorKind

class GetShoppingListInteractor(
    private val repository: TicketRepository
) : Interactor<List<Product>>() {

    override suspend fun fetch(): Either<ErrorKind, List<Product>> = repository.getShoppingLists()
}
