/*
 * Moshi adapter for GetPromotionResponse. fromJson reads the object once and sends each known key,
 * by its index in fieldOptions, to a nested adapter for the group, the promotion or the shop list;
 * any other key is skipped. Only promotion is required, so it fails when it is null and when it is
 * absent. toJson writes the three keys in a fixed order.
 */
package com.dalretix.casaametller.data.api.response.promotions

import com.dalretix.casaametller.data.api.response.common.ShopApiModel
import com.dalretix.casaametller.data.api.response.profile.GroupInfoApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetPromotionResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetPromotionResponse>() {
  /**
   * Indices 0 to 2 here must line up with the branches of the when in fromJson.
   */
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of("group",
      "promotion",
      "shopDestinyList")

  private val groupInfoAdapter: JsonAdapter<GroupInfoApiModel?> =
      moshi.adapter(GroupInfoApiModel::class.java, emptySet(), "group")

  private val promotionAdapter: JsonAdapter<PromotionApiModel> =
      moshi.adapter(PromotionApiModel::class.java, emptySet(), "promotion")

  /**
   * newParameterizedType builds List<ShopApiModel>, so Moshi gives a list adapter that reads each
   * element with the ShopApiModel adapter.
   */
  private val shopsAdapter: JsonAdapter<List<ShopApiModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ShopApiModel::class.java), emptySet(),
          "shops")

  override fun fromJson(reader: JsonReader): GetPromotionResponse {
    reader.beginObject()
    var group: GroupInfoApiModel? = null
    var promotion: PromotionApiModel? = null
    var shops: List<ShopApiModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        0 -> group = groupInfoAdapter.fromJson(reader)
        // An explicit "promotion": null throws at once with unexpectedNull instead of being
        // stored.
        1 -> promotion = promotionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("promotion",
            "promotion", reader)
        2 -> shops = shopsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPromotionResponse(
        group = group,
        promotion = promotion ?: throw Util.missingProperty("promotion", "promotion", reader),
        shops = shops
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPromotionResponse?) {
    if (value_ == null) {
      // A null model is rejected, and nullSafe() is needed to write null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupInfoAdapter.toJson(writer, value_.group)
    writer.name("promotion")
    promotionAdapter.toJson(writer, value_.promotion)
    // The key written is the JSON name shopDestinyList, not the property name shops, so fromJson
    // can read the output back.
    writer.name("shopDestinyList")
    shopsAdapter.toJson(writer, value_.shops)
    writer.endObject()
  }

  /**
   * 42 is the text length: 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetPromotionResponse").append(')') }
}
