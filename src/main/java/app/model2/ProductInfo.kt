/*
 * Serializable value holding a product's id, name, URL and date.
 */
package app.model2

import java.io.Serializable
import java.util.Date

data class ProductInfo(
    val id: Int,
    val name: String,
    val url: String,
    val date: Date
) : DataModel(), Serializable
