/*
 * Loads the saved shopping list and then the latest tickets, and renders both through
 * ListPurchasesView. It can also write an edited list back. Control is chained: attaching the view
 * runs the shopping-list interactor. Only its callback starts the tickets request, carrying the
 * products along, so tickets and purchases are shown together once both have arrived. Saving
 * merges the two status lists into one and hands it to the put interactor before that interactor
 * is executed.
 */
package com.dalretix.casaametller.presentation.listpurchases

import app.model2.Product
import app.model2.RequestState
import app.ui.BasePresenter
import app.domain.ticket.GetLastTicketsInteractor
import app.domain.ticket.GetShoppingListInteractor
import app.domain.ticket.PutShoppingListInteractor

class ListPurchasesPresenter(
    private val putShoppingListInteractor: PutShoppingListInteractor,
    private val getShoppingListInteractor: GetShoppingListInteractor,
    private val getLastTicketsInteractor: GetLastTicketsInteractor
) : BasePresenter<ListPurchasesView>() {

    /**
     * Upper bound on tickets requested, handed to the interactor before each run.
     */
    private val ticketsLimit = 10

    override fun onViewAttached() {
        loadPurchases()
    }

    private fun loadPurchases() {
        view.onViewReady()
        execute(

           getShoppingListInteractor,{ listTotal ->
                loadLastTickets(listTotal)
            }
        )
    }

    private fun loadLastTickets(purchases: List<Product>) {
        // The limit is set on the shared interactor instance before execute so this run uses it.
        getLastTicketsInteractor.setLimit(ticketsLimit)
        execute(
            getLastTicketsInteractor,{ ticketsInfo ->
                view.onDialogDismissed()
                if (ticketsInfo.tickets.isEmpty()) {
                    view.showNoTickets()
                } else {
                    view.showLastTickets(ticketsInfo.tickets)
                }
                // Purchases are decided independently of tickets; for example, no tickets and
                // three products gives showNoTickets plus the split lists.
                if (purchases.isEmpty()) {
                    view.showEmptyPurchases()
                } else {
                    splitPurchasesByStatus(purchases)
                }
            }
        )
    }

    /**
     * Products whose state is neither PENDING nor COMPLETED land in neither list and are not
     * shown.
     */
    private fun splitPurchasesByStatus(products: List<Product>) {
        val pendingList = mutableListOf<Product>().apply {
            products.forEach { if (it.state == RequestState.PENDING) add(it) }
        }
        val completedList = mutableListOf<Product>().apply {
            products.forEach { if (it.state == RequestState.COMPLETED) add(it) }
        }
        view.showPurchasesByStatus(pendingList, completedList)
    }

    /**
     * Pending products come first, then completed, in the single list that is stored; the execute
     * callback ignores the result.
     */
    fun savePurchases(pendingListProduct: ArrayList<Product>, completedListProduct: ArrayList<Product>) {
        val list = ArrayList<Product>()
        list.addAll(pendingListProduct)
        list.addAll(completedListProduct)
        putShoppingListInteractor.setShoppingList(list)

        execute(
            putShoppingListInteractor,{
                //empty
            }
        )
    }
}
