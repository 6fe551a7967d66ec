/*
 * Serializes UpdateShopRequest as a JSON object whose only key, shop, holds a ShopCodeApiModel
 * handled by a nested Moshi adapter. Unlike the fields in the profile adapters, shop is required
 * here. fromJson fails if the value is JSON null or the key never appears, and it skips any other
 * keys.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateShopRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateShopRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("shop")

  private val shopCodeApiModelAdapter: JsonAdapter<ShopCodeApiModel> =
      moshi.adapter(ShopCodeApiModel::class.java, emptySet(), "shop")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UpdateShopRequest").append(')')
   }

  override fun fromJson(reader: JsonReader): UpdateShopRequest {
    var shop: ShopCodeApiModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for shop throws at once through Util.unexpectedNull and is never
        // stored.
        0 -> shop = shopCodeApiModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shop",
            "shop", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with shop still null means the key was absent. For example, the input {}
    // throws through Util.missingProperty.
    return UpdateShopRequest(
        shop = shop ?: throw Util.missingProperty("shop", "shop", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateShopRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shop")
    shopCodeApiModelAdapter.toJson(writer, value_.shop)
    writer.endObject()
  }
}
