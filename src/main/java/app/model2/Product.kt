package app.model2

/**
 * One line of the shopping list, or of a ticket read as a shopping list.
 */
data class Product(
    var state: RequestState,
    val productName: String,
    val fromPush: Boolean,
    var isChecked: Boolean = false
) : DataModel()
