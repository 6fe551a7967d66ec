package com.dalretix.casaametller.data.api.response.purchasesList

import com.squareup.moshi.JsonClass

/**
 * The shopping list as read and as sent back (PUT v1/shoppingList).
 */
@JsonClass(generateAdapter = true)
data class GetShoppingListResponse(val products: List<GetShoppingResponse>)
