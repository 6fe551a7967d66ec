/*
 * Reads and writes the Geofencing config object as JSON, where the single JSON key "ratio" carries
 * the Kotlin property radius. fromJson walks the object's names once, fills one local nullable
 * slot through the Int adapter and builds the object only after endObject, so both a JSON null and
 * an absent key end in an exception. toJson writes the same key back.
 */
package com.dalretix.casaametller.data.api.response.config

import com.dalretix.casaametller.data.api.response.config.ConfigResponse.ConfigApp.Geofencing
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ConfigResponse_ConfigApp_GeofencingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Geofencing>() {
  private val options: Options = Options.of("ratio")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "radius")

  public override fun fromJson(reader: JsonReader): Geofencing {
    var radius: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "ratio" and -1 for any other name; a repeated "ratio" simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            radius = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("radius", "ratio", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Geofencing(
        radius = radius ?: throw Util.missingProperty("radius", "ratio", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Geofencing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ratio")
    intAdapter.toJson(writer, value_.radius)
    writer.endObject()
  }

  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ConfigResponse.ConfigApp.Geofencing").append(')')
    }
}
