/*
 * Converts UpdateProfileRequest.Phone to and from a JSON object with the string fields prefix and
 * number, using one String adapter from Moshi for both. fromJson accepts the keys in any order,
 * stores them in locals and builds Phone once the object closes. toJson always writes prefix and
 * then number.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateProfileRequest_PhoneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateProfileRequest.Phone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("prefix", "number")

  /**
   * This single String adapter serves both fields; the "prefix" passed here does not limit it to
   * that field.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prefix")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest.Phone").append(')')
   }

  override fun fromJson(reader: JsonReader): UpdateProfileRequest.Phone {
    var prefix: String? = null
    // Neither value is checked after the loop, so a missing key or a JSON null gives a Phone with
    // that part null.
    var number: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          prefix = stringAdapter.fromJson(reader)
        }
        1 -> {
          number = stringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateProfileRequest.Phone(
        prefix = prefix,
        number = number
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileRequest.Phone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("prefix")
    stringAdapter.toJson(writer, value_.prefix)
    writer.name("number")
    stringAdapter.toJson(writer, value_.number)
    writer.endObject()
  }
}
