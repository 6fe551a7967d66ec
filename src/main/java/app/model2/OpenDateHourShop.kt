/*
 * Shop opening entry; dates and hours stay unparsed strings.
 */
package app.model2

import java.io.Serializable

data class OpenDateHourShop (
    val date: String,
    val openHours: String ?,
    val end_date: String?
) : DataModel(), Serializable
