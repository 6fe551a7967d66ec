/*
 * Describes one promotion as the API sends it and maps it to the domain PromotionDetailed. The
 * start and end date strings are parsed with the yyyy-MM-dd pattern.
 */
package com.dalretix.casaametller.data.api.response.promotions

import app.util.ui.parseDate
import app.model2.Promotion
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Kotlin nullability of each property decides which JSON fields the Moshi adapter treats as
 * required, namely id, description, dateStart, dateEnd and haveStore.
 */
@JsonClass(generateAdapter = true)
data class PromotionApiModel(
  @field:Json(name = "id") val id: Int,
  @field:Json(name = "primaryLine") val primaryLine: String?,
  @field:Json(name = "secondaryLine") val secondaryLine: String?,
  @field:Json(name = "symbol") val symbol: String?,
  @field:Json(name = "description") val description: String,
  @field:Json(name = "dateStart") val startDate: String,
  @field:Json(name = "dateEnd") val endDate: String,
  @field:Json(name = "promoPrice") val price: Double?,
  @field:Json(name = "isFromYourGroup") val group: Boolean?,
  @field:Json(name = "haveStore") val hasShop: Boolean
) {
  /**
   * A null isFromYourGroup counts as false, haveStore becomes the domain shops flag, and price
   * stays null when promoPrice is absent.
   */
  fun toDomain() = Promotion.PromotionDetailed(
    id = id,
    firstLine = primaryLine,
    secondLine = secondaryLine,
    symbol = symbol,
    description = description,
    price = price,
    startDate = startDate.parseDate("yyyy-MM-dd"),
    endDate = endDate.parseDate("yyyy-MM-dd"),
    shops = hasShop,
    group = group ?: false
  )
}
