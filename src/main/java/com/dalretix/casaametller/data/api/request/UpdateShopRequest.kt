package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonClass

/**
 * PUT v1/club with only the favourite shop's code.
 */
@JsonClass(generateAdapter = true)
data class UpdateShopRequest(val shop: ShopCodeApiModel)
