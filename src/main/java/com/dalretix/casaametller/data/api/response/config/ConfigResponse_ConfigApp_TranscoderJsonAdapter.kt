/*
 * Converts the Transcoder config between JSON and its Kotlin object, requiring both "enabled" and
 * "url". fromJson keeps one nullable local per property, matches each name against the options
 * table and constructs the object after the closing brace, so key order does not matter. toJson
 * writes the two keys in a fixed order through the Boolean and String adapters obtained from Moshi
 * at construction.
 */
package com.dalretix.casaametller.data.api.response.config

import com.dalretix.casaametller.data.api.response.config.ConfigResponse.ConfigApp.Transcoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConfigResponse_ConfigApp_TranscoderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Transcoder>() {
  private val options: Options = Options.of("enabled", "url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "enabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun fromJson(reader: JsonReader): Transcoder {
    var enabled: Boolean? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A present key holding JSON null fails here with unexpectedNull, which is a different
            // error from the missingProperty one raised below when the key never appears.
            enabled = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("enabled", "enabled", reader)
        }
        1 -> {
            url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With only {"url":"x"}, enabled is still null, so the first elvis throws before url is
    // checked.
    return Transcoder(
        enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Transcoder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ConfigResponse.ConfigApp.Transcoder").append(')')
    }
}
