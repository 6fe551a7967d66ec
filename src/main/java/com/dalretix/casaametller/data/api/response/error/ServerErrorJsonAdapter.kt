/*
 * Converts ServerError to and from a JSON object with the keys code and msg, both required and
 * both non-null. fromJson reads the keys in any order into nullable locals, then builds the object
 * once the object has ended. It throws if a value is JSON null or a key is absent. toJson always
 * writes code first and then msg.
 */
package com.dalretix.casaametller.data.api.response.error

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ServerError>() {
  /**
   * Index 0 is code and index 1 is msg. The when branches in fromJson depend on this order, so the
   * list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  /**
   * The third argument only names the property in error messages; it does not change how strings
   * are read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  public override fun fromJson(reader: JsonReader): ServerError {
    var code: Int? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one. For example, code 1
      // then code 2 yields code 2.
      when (reader.selectName(options)) {
        0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code",
              reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "msg", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run only after the whole object is consumed, so a missing field is reported at
    // the end of the object, not where it was expected.
    return ServerError(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        message = message ?: throw Util.missingProperty("message", "msg", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ServerError?) {
    if (value_ == null) {
      // Direct callers must not pass null; nullable values need the adapter's nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ServerError").append(')') }
}
