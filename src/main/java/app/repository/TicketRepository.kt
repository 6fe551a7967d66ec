/*
 * Reads tickets by year and month or one ticket by id, generates a number of tickets, and reads or
 * saves shopping lists. Every call returns an Either whose Left is an ErrorKind.
 */
package app.repository

import app.model2.Product
import app.model2.PurchaseItem
import app.model2.PurchasesInfo
import app.model2.TicketsInfo
import app.result.Either
import app.result.ErrorKind

/**
 * Purchase tickets and the shopping list.
 */
interface TicketRepository {
    fun getShoppingLists(): Either<ErrorKind, List<Product>>
    fun getPurchasesInfo(): Either<ErrorKind, PurchasesInfo>
    fun getTickets(year: String, month: String): Either<ErrorKind, TicketsInfo>
    fun getTicket(id: String): Either<ErrorKind, String>
    fun generateTickets(ticketsQuantity: Int): Either<ErrorKind, TicketsInfo>
    fun getShoppingList(id: Int): Either<ErrorKind, List<Product>>
    /**
     * Takes the whole list as an ArrayList and returns the saved PurchaseItem.
     */
    fun saveShoppingList(totalShoppingList: ArrayList<Product>): Either<ErrorKind, PurchaseItem>
}
