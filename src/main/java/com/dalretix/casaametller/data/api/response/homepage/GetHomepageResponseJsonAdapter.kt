/*
 * Converts GetHomepageResponse to and from a JSON object with five optional keys. fromJson
 * delegates each known key to a typed adapter built once from the Moshi instance and skips unknown
 * keys. It has no required-field checks, so an empty object yields a response whose fields are all
 * null. toJson writes the five keys in the same order as the options list.
 */
package com.dalretix.casaametller.data.api.response.homepage

import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.dalretix.casaametller.data.api.response.promotions.PromotionApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetHomepageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetHomepageResponse>() {
  /**
   * The positions 0 to 4 must line up with the when branches in fromJson. Reordering one without
   * the other would send values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coupons", "promotions", "banners",
      "lastNew", "saving")

  /**
   * Types.newParameterizedType builds the List type with its element type, so Moshi can choose the
   * element adapter for CouponApiModel.
   */
  private val couponsAdapter: JsonAdapter<List<CouponApiModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CouponApiModel::class.java),
      emptySet(), "coupons")

  private val promotionsAdapter: JsonAdapter<List<PromotionApiModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PromotionApiModel::class.java),
      emptySet(), "promotions")

  private val bannersAdapter: JsonAdapter<List<BannerApiModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BannerApiModel::class.java),
      emptySet(), "banners")

  private val lastNewAdapter: JsonAdapter<NewApiModel?> = moshi.adapter(NewApiModel::class.java,
      emptySet(), "lastNew")

  /**
   * javaObjectType asks for the boxed Double, so a JSON null can produce a Kotlin null instead of
   * failing as a primitive.
   */
  private val savingAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "saving")

  /**
   * Fields are declared as null first, and nothing checks them afterwards. Any key that is absent
   * or null therefore reaches the constructor as null.
   */
  public override fun fromJson(reader: JsonReader): GetHomepageResponse {
    var coupons: List<CouponApiModel>? = null
    var promotions: List<PromotionApiModel>? = null
    var banners: List<BannerApiModel>? = null
    var lastNew: NewApiModel? = null
    var saving: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> coupons = couponsAdapter.fromJson(reader)
        1 -> promotions = promotionsAdapter.fromJson(reader)
        2 -> banners = bannersAdapter.fromJson(reader)
        3 -> lastNew = lastNewAdapter.fromJson(reader)
        4 -> saving = savingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetHomepageResponse(
        coupons = coupons,
        promotions = promotions,
        banners = banners,
        lastNew = lastNew,
        saving = saving
    )
  }

  /**
   * Each key is written even when its value is null. By Moshi's JsonWriter default, a null value
   * and its name are left out unless serializeNulls is enabled.
   */
  public override fun toJson(writer: JsonWriter, value_: GetHomepageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coupons")
    couponsAdapter.toJson(writer, value_.coupons)
    writer.name("promotions")
    promotionsAdapter.toJson(writer, value_.promotions)
    writer.name("banners")
    bannersAdapter.toJson(writer, value_.banners)
    writer.name("lastNew")
    lastNewAdapter.toJson(writer, value_.lastNew)
    writer.name("saving")
    savingAdapter.toJson(writer, value_.saving)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetHomepageResponse").append(')') }
}
