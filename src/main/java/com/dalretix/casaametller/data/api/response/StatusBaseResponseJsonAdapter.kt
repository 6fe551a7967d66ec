/*
 * Parses and writes StatusBaseResponse as a JSON object with a single required string key, status.
 * fromJson scans every key, keeps status and skips the rest, and then builds the response only if
 * status was present and non-null. toJson rejects a null response and writes that one key.
 */
package com.dalretix.casaametller.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StatusBaseResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StatusBaseResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("StatusBaseResponse").append(')')
   }

  override fun fromJson(reader: JsonReader): StatusBaseResponse {
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for status throws here, so the local status is never set back to null once
        // it has been read.
        0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input without a status key, such as {"other":1}, reaches this point with status still null
    // and throws a missing-property error.
    return StatusBaseResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StatusBaseResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
