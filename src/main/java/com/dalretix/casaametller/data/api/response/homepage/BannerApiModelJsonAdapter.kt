/*
 * Converts BannerApiModel to and from a JSON object with the keys image, url and deeplink.
 * fromJson scans the keys in any order. A null or absent image throws, while url and deeplink may
 * be null or absent and then stay null. toJson writes all three keys in a fixed order.
 */
package com.dalretix.casaametller.data.api.response.homepage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BannerApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerApiModel>() {
  /**
   * Indices 0, 1 and 2 match the when branches below, so the key order here must stay aligned with
   * them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "url", "deeplink")

  private val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "image")

  /**
   * This one adapter serves both url and deeplink, since both are nullable strings. A null result
   * is stored as is rather than rejected.
   */
  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun fromJson(reader: JsonReader): BannerApiModel {
    var image: String? = null
    var url: String? = null
    var deepLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
        // Unlike image, a null here is accepted without a check.
        1 -> url = urlAdapter.fromJson(reader)
        2 -> deepLink = urlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only image is enforced. For example, an object with just an image key yields url and
    // deepLink both null.
    return BannerApiModel(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        url = url,
        deepLink = deepLink
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BannerApiModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value_.image)
    writer.name("url")
    // The deepLink property is written under the lowercase key deeplink, matching what fromJson
    // reads.
    urlAdapter.toJson(writer, value_.url)
    writer.name("deeplink")
    urlAdapter.toJson(writer, value_.deepLink)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("BannerApiModel").append(')') }
}
