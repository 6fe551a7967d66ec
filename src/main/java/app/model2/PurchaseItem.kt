package app.model2

/**
 * Answer of the server to a saved shopping list.
 */
data class PurchaseItem(val status: String) : DataModel()
