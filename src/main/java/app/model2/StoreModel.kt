/*
 * Pairs a numeric store id with its address as a data model.
 */
package app.model2

data class StoreModel(
    val id: Int,
    val address: String
) : DataModel()
