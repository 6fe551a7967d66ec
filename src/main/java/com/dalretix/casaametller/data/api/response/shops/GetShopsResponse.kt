/*
 * The list of shops read from the API, each a ShopApiModel, with a Moshi-generated adapter.
 */
package com.dalretix.casaametller.data.api.response.shops

import com.dalretix.casaametller.data.api.response.common.ShopApiModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetShopsResponse(val shops: List<ShopApiModel>)
