/*
 * Saves the shopping list through the ticket repository and returns the server's PurchaseItem
 * answer.
 */
package app.domain.ticket

import app.base.Interactor
import app.model2.Product
import app.model2.PurchaseItem
import app.repository.TicketRepository
import app.result.Either
import app.result.ErrorKind

/**
 * setShoppingList sets the whole list that the next execute saves.
 */
class PutShoppingListInteractor(
    private val repository: TicketRepository
) : Interactor<PurchaseItem>() {

    private var shoppingList = ArrayList<Product>()

    fun setShoppingList(shoppingList: ArrayList<Product>) {
        // Keeps the caller's list itself, not a copy, so any changes made to it before fetch are
        // what gets saved; if it is never set, an empty list is sent.
        this.shoppingList = shoppingList
    }

    override suspend fun fetch(): Either<ErrorKind, PurchaseItem> = repository.saveShoppingList(shoppingList)
}
