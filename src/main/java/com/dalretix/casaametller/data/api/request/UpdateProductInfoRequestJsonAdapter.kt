/*
 * Reads and writes UpdateProductInfoRequest as a JSON object with an "id" number and a "name"
 * string, using Int and String adapters from the supplied Moshi. Keys may come in any order, and
 * unknown ones are skipped. A key present with a JSON null fails at once, while a key never seen
 * fails only after the object closes. Writing rejects a null request and emits id, then name.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateProductInfoRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProductInfoRequest>() {
  /**
   * Index 0 is "id" and 1 is "name", the values selectName hands to the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Suppress("DEPRECATED_DECLARATION_ERROR")
  public override fun fromJson(reader: JsonReader): UpdateProductInfoRequest {
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":5} name is still null here, so missingProperty for "name" is thrown.
    return UpdateProductInfoRequest(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader)
        )
  }

  @Suppress("DEPRECATED_DECLARATION_ERROR")
  public override fun toJson(writer: JsonWriter, value_: UpdateProductInfoRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UpdateProductInfoRequest").append(')')
  }
}
