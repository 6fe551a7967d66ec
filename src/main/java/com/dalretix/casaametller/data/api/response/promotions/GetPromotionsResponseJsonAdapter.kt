/*
 * Moshi adapter for GetPromotionsResponse. fromJson reads the object once and routes "group" and
 * "promotions" by their index in fieldOptions to nested adapters, skipping any other key.
 * promotions is required, so either a JSON null or a missing key throws. toJson writes both keys
 * in order.
 */
package com.dalretix.casaametller.data.api.response.promotions

import com.dalretix.casaametller.data.api.response.profile.GroupInfoApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetPromotionsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetPromotionsResponse>() {
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of("group",
      "promotions")

  private val groupInfoAdapter: JsonAdapter<GroupInfoApiModel?> =
      moshi.adapter(GroupInfoApiModel::class.java, emptySet(), "group")

  /**
   * The parameterized List type makes Moshi read each element with the PromotionApiModel adapter.
   */
  private val promotionsAdapter: JsonAdapter<List<PromotionApiModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromotionApiModel::class.java),
          emptySet(), "promotions")

  override fun fromJson(reader: JsonReader): GetPromotionsResponse {
    reader.beginObject()
    var group: GroupInfoApiModel? = null
    var promotions: List<PromotionApiModel>? = null
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        0 -> group = groupInfoAdapter.fromJson(reader)
        // "promotions": null fails here with unexpectedNull, while an empty array is accepted as
        // an empty list.
        1 -> promotions = promotionsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("promotions", "promotions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped together with their full value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPromotionsResponse(
        group = group,
        promotions = promotions ?: throw Util.missingProperty("promotions", "promotions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPromotionsResponse?) {
    // A null model is rejected, and nullSafe() is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("group")
    groupInfoAdapter.toJson(writer, value_.group)
    writer.name("promotions")
    promotionsAdapter.toJson(writer, value_.promotions)
    writer.endObject()
  }

  /**
   * 43 is the text length: 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetPromotionsResponse").append(')') }
}
