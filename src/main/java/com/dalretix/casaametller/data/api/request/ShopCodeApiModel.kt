/*
 * Wraps one shop code, and Moshi generates its JSON adapter.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShopCodeApiModel(val code: String)
