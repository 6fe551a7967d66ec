/*
 * Converts the LanguageUpdate pair between JSON and Kotlin, where both "es" and "cat" must be
 * present and non-null. One String adapter serves both keys; fromJson collects them in any order,
 * skips unknown names together with their values, and builds the object only once the closing
 * brace is consumed. toJson writes es then cat.
 */
package com.dalretix.casaametller.data.api.response.config

import com.dalretix.casaametller.data.api.response.config.UpdateAppResponse.LanguageUpdate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateAppResponse_LanguageUpdateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LanguageUpdate>() {
  private val options: Options = Options.of("es", "cat")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "es")

  public override fun fromJson(reader: JsonReader): LanguageUpdate {
    var es: String? = null
    var cat: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A key given as null fails right here; for {"es":"a"} alone the loop succeeds and the
            // missingProperty check for cat throws after endObject.
            es = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("es", "es",
                reader)
        }
        1 -> {
            cat = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cat", "cat",
                reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LanguageUpdate(
        es = es ?: throw Util.missingProperty("es", "es", reader),
        cat = cat ?: throw Util.missingProperty("cat", "cat", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LanguageUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("es")
    stringAdapter.toJson(writer, value_.es)
    writer.name("cat")
    stringAdapter.toJson(writer, value_.cat)
    writer.endObject()
  }

  /**
   * Capacity 54 is the exact length: 21 for the prefix, 32 for the type name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("UpdateAppResponse.LanguageUpdate").append(')')
    }
}
