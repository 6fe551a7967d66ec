/*
 * Describes a favourite shop, whose address, phone and image may be null.
 */
package app.model2

import java.io.Serializable

data class FavouriteShop(

    val id: String,
    val code: String,
    val fullAddress: String?,
    val phone: String?,
    val image: String?

) : DataModel(), Serializable
