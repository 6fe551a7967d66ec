/*
 * Converts UpdateAppResponse to and from JSON with every property optional. fromJson starts all
 * seven locals at null, assigns whichever keys appear through three shared adapters and passes the
 * locals straight to the constructor, so an absent key and a JSON null both end as null. The five
 * text fields share one LanguageUpdate adapter, whose own rules still demand es and cat whenever
 * an object is present. toJson emits all seven names in options order.
 */
package com.dalretix.casaametller.data.api.response.config

import com.dalretix.casaametller.data.api.response.config.UpdateAppResponse.LanguageUpdate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpdateAppResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateAppResponse>() {
  /**
   * Order here fixes the indices matched in fromJson: 0 to 4 are the text fields, 5 is mustUpdate
   * and 6 is version.
   */
  private val options: Options = Options.of("title", "description", "acceptButton", "cancelButton",
      "link", "mustUpdate", "version")

  private val nullableLanguageUpdateAdapter: JsonAdapter<LanguageUpdate?> =
      moshi.adapter(LanguageUpdate::class.java, emptySet(), "title")

  /**
   * javaObjectType requests the boxed Boolean, so null is a valid value for mustUpdate rather than
   * a primitive boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mustUpdate")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "version")

  public override fun fromJson(reader: JsonReader): UpdateAppResponse {
    var title: LanguageUpdate? = null
    var description: LanguageUpdate? = null
    var acceptButton: LanguageUpdate? = null
    var cancelButton: LanguageUpdate? = null
    var link: LanguageUpdate? = null
    var mustUpdate: Boolean? = null
    var version: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableLanguageUpdateAdapter.fromJson(reader)
        1 -> description = nullableLanguageUpdateAdapter.fromJson(reader)
        // JSON acceptButton and cancelButton land in the constructor's accept and cancel
        // parameters below.
        2 -> acceptButton = nullableLanguageUpdateAdapter.fromJson(reader)
        3 -> cancelButton = nullableLanguageUpdateAdapter.fromJson(reader)
        4 -> link = nullableLanguageUpdateAdapter.fromJson(reader)
        5 -> mustUpdate = nullableBooleanAdapter.fromJson(reader)
        6 -> version = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateAppResponse(
        title = title,
        description = description,
        accept = acceptButton,
        cancel = cancelButton,
        link = link,
        mustUpdate = mustUpdate,
        version = version
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpdateAppResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableLanguageUpdateAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableLanguageUpdateAdapter.toJson(writer, value_.description)
    writer.name("acceptButton")
    nullableLanguageUpdateAdapter.toJson(writer, value_.accept)
    writer.name("cancelButton")
    nullableLanguageUpdateAdapter.toJson(writer, value_.cancel)
    writer.name("link")
    nullableLanguageUpdateAdapter.toJson(writer, value_.link)
    // Null fields are still handed to their adapters after the name, so whether a null pair
    // appears in the output depends on the writer's null settings.
    writer.name("mustUpdate")
    nullableBooleanAdapter.toJson(writer, value_.mustUpdate)
    writer.name("version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UpdateAppResponse").append(')')
    }
}
