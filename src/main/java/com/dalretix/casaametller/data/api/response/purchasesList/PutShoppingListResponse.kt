/*
 * Holds the status string returned for a shopping-list update and maps it to the domain
 * PurchaseItem.
 */
package com.dalretix.casaametller.data.api.response.purchasesList

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.PurchaseItem

@JsonClass(generateAdapter = true)
data class PutShoppingListResponse(
    @Json(name = "status")
    val status: String,
) {
    /**
     * The status is copied unchanged into PurchaseItem.
     */
    fun toDomain(): PurchaseItem {
        return PurchaseItem(
            status = status
        )
    }
}
