/*
 * Holds one shopping-list entry as received and maps it to the domain Product.
 */
package com.dalretix.casaametller.data.api.response.purchasesList

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.Product
import app.model2.RequestState

@JsonClass(generateAdapter = true)
data class GetShoppingResponse(
    @Json(name = "completed")
    val completed: Boolean?,
    @Json(name = "productName")
    val productName: String?
) {
    /**
     * A completed value of null or false gives PENDING, a null productName becomes an empty
     * string, and fromPush is always false here.
     */
    fun toItem(): Product {
        return Product(
            state = if (completed == true) RequestState.COMPLETED else RequestState.PENDING,
            productName = productName.orEmpty(),
            fromPush = false
        )
    }
}
