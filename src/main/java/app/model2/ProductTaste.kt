/*
 * Pairs a product id and name with a shop and date text.
 */
package app.model2

data class ProductTaste(
    val date: String,
    val id: Int,
    val nameProduct: String,
    val shop: StoreModel
) : DataModel()
