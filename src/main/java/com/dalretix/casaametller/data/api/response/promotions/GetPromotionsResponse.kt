package com.dalretix.casaametller.data.api.response.promotions

import app.mapper.toDomainList
import com.dalretix.casaametller.data.api.response.profile.GroupInfoApiModel
import app.model2.Promotion
import app.model2.Promotions
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetPromotionsResponse(
  @field:Json(name = "group") val group: GroupInfoApiModel?,
  @field:Json(name = "promotions") val promotions: List<PromotionApiModel>
) {
  /**
   * An absent group becomes an empty name. The adapter rejects a missing promotions list, so it is
   * never null here.
   */
  fun toDomain(): Promotions = Promotions(
    group = group?.name ?: "",
    promotions = promotions.toDomainList() as List<Promotion>
  )

}
