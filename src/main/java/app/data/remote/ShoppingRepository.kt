package app.data.remote

import app.mapper.executeAndTransform
import app.mapper.executeAndTransformList
import app.model2.Product
import app.model2.PurchaseItem
import app.model2.PurchasesInfo
import app.model2.RequestState
import app.model2.TicketsInfo
import app.network.ApiService
import app.result.Either
import app.result.ErrorKind
import app.repository.TicketRepository
import com.dalretix.casaametller.data.api.response.purchasesList.GetShoppingListResponse
import com.dalretix.casaametller.data.api.response.purchasesList.GetShoppingResponse
import com.dalretix.casaametller.data.api.response.purchasesList.PutShoppingListResponse
import com.dalretix.casaametller.data.api.response.tickets.GetPurchasesInfoResponse
import com.dalretix.casaametller.data.api.response.tickets.GetTicketJsonResponse
import com.dalretix.casaametller.data.api.response.tickets.GetTicketResponse
import com.dalretix.casaametller.data.api.response.tickets.GetTicketsResponse

class ShoppingRepository(
    private val apiService: ApiService
) : TicketRepository {

    private val shoppingList = ArrayList<Product>()

    /**
     * Retrieve shopping list from api.
     *
     * @return The shopping list
     */
    override fun getShoppingLists(): Either<ErrorKind, List<Product>> =
        apiService.getShoppingList().executeAndTransformList(ShoppingListMapper)

    /**
     * Reads only the products field. Each item is converted with toItem, in order.
     */
    private object ShoppingListMapper : (GetShoppingListResponse) -> List<Product> {
        override fun invoke(response: GetShoppingListResponse): List<Product> =
            response.products.map { it.toItem() }
    }

    /**
     * Retrieve last purchase from api.
     *
     * @return The last purchase info
     */
    override fun getPurchasesInfo(): Either<ErrorKind, PurchasesInfo> =
        apiService.getPurchasesInfo().executeAndTransform(PurchasesInfoMapper)

    private object PurchasesInfoMapper : (GetPurchasesInfoResponse) -> PurchasesInfo {
        override fun invoke(response: GetPurchasesInfoResponse): PurchasesInfo =
            response.toPurchasesInfo()
    }

    /**
     * Retrieve tickets from api.
     *
     * @return The tickets
     */
    override fun getTickets(year: String, month: String): Either<ErrorKind, TicketsInfo> =
        apiService.getTickets(
            year = year,
            month = month
        ).executeAndTransform(TicketsMapper)

    /**
     * Builds a TicketsInfo for the given year and month, both passed through as strings.
     */
    private object TicketsMapper : (GetTicketsResponse) -> TicketsInfo {
        override fun invoke(response: GetTicketsResponse): TicketsInfo =
            response.toDomain()
    }

    /**
     * Retrieve one ticket from api.
     *
     * @return The ticket
     */
    override fun getTicket(id: String): Either<ErrorKind, String> =
        apiService.getTicket(id = id).executeAndTransform(TicketMapper)

    /**
     * The ticket comes back as its htmlText string, not as a structured model.
     */
    private object TicketMapper : (GetTicketResponse) -> String {
        override fun invoke(response: GetTicketResponse): String =
            response.htmlText
    }

    /**
     * Retrieve the last tickets from api.
     *
     * @return The tickets
     */
    override fun generateTickets(ticketsQuantity: Int): Either<ErrorKind, TicketsInfo> =
        apiService.getLastTickets(ticketsQuantity = ticketsQuantity).executeAndTransform(
            TicketQuantityMapper
        )

    /**
     * Same conversion as TicketsMapper, since the last tickets share the GetTicketsResponse shape.
     */
    private object TicketQuantityMapper : (GetTicketsResponse) -> TicketsInfo {
        override fun invoke(response: GetTicketsResponse): TicketsInfo =
            response.toDomain()
    }

    /**
     * Retrieve json ticket from api.
     *
     * @return The ticket list
     */
    override fun getShoppingList(id: Int): Either<ErrorKind, List<Product>> =
        apiService.getTicketJson(ticketId = id).executeAndTransformList(TicketJsonMapper)

    /**
     * getShoppingList(id) reads a ticket's JSON entries and turns each one into a Product through
     * toTicket, keeping the order.
     */
    private object TicketJsonMapper : (List<GetTicketJsonResponse>) -> List<Product> {
        override fun invoke(response: List<GetTicketJsonResponse>): List<Product> =
            response.map { it.toTicket() }
    }

    /**
     * Builds the request body as a GetShoppingListResponse, with one GetShoppingResponse per
     * product in list order. completed is true only for RequestState.COMPLETED, and every other
     * state is sent as false. For example, three products where only the second is COMPLETED send
     * false, true, false. An empty list sends an empty products list.
     */
    override fun saveShoppingList(totalShoppingList: java.util.ArrayList<Product>): Either<ErrorKind, PurchaseItem> {
        val getShoppingList: GetShoppingListResponse = GetShoppingListResponse(
            totalShoppingList.map { productState ->
                GetShoppingResponse(
                    completed = productState.state == RequestState.COMPLETED,
                    productName = productState.productName
                )
            }
        )
        // The reply is a PutShoppingListResponse, mapped to a single PurchaseItem.
        return apiService.putShoppingList(getShoppingList).executeAndTransform(SaveShoppingListMapper)
    }

    private object SaveShoppingListMapper : (PutShoppingListResponse) -> PurchaseItem {
        override fun invoke(response: PutShoppingListResponse): PurchaseItem =
            response.toDomain()
    }
}
