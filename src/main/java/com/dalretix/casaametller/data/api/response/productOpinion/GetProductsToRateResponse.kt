/*
 * Moshi-mapped item with an id, a product name, a date string and a nested StoreResponse, which
 * toModel turns into a ProductTaste.
 */
package com.dalretix.casaametller.data.api.response.productOpinion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.ProductTaste

@JsonClass(generateAdapter = true)
data class GetProductsToRateResponse(
        @field:Json(name = "id") val id: Int,
        @field:Json(name = "productName") val productName: String,
        @field:Json(name = "date") val date: String,
        @field:Json(name = "store") val store: StoreResponse
) {
    /**
     * ProductTaste takes the date first, then the id and the name.
     */
    fun toModel(): ProductTaste = ProductTaste(date, id, productName, store.toModel())
}
