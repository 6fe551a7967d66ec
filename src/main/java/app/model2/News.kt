/*
 * Serializable news entry, so each field, including Date, must stay serializable.
 */
package app.model2

import java.io.Serializable
import java.util.Date

data class News(
    var image: String?,
    var title: String,
    var description: String,
    var url: String,
    val date: Date
) : DataModel(), Serializable
