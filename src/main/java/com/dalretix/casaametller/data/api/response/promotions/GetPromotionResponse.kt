/*
 * Holds one promotion from the API, with an optional group and optional destination shops. It
 * converts them into the domain PromotionInfo. Moshi parses it with
 * GetPromotionResponseJsonAdapter.
 */
package com.dalretix.casaametller.data.api.response.promotions

import app.mapper.toShop
import com.dalretix.casaametller.data.api.response.common.ShopApiModel
import com.dalretix.casaametller.data.api.response.profile.GroupInfoApiModel
import app.model2.PromotionInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetPromotionResponse(
  @field:Json(name = "group") val group: GroupInfoApiModel?,
  @field:Json(name = "promotion") val promotion: PromotionApiModel,
  @field:Json(name = "shopDestinyList") val shops: List<ShopApiModel>?,
) {
  /**
   * A missing group becomes an empty name, while missing shops stay null rather than becoming an
   * empty list.
   */
  fun toDomain(): PromotionInfo = PromotionInfo(
    group = group?.name ?: "",
    promotion = promotion.toDomain(),
    shops = shops?.map { it.toShop() }
  )
}
