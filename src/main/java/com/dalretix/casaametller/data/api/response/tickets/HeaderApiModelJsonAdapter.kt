/*
 * Converts between a JSON object with the key "fecha" and HeaderApiModel.date, using Moshi's
 * String adapter for the value.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeaderApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fecha")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    override fun fromJson(reader: JsonReader): HeaderApiModel {
        reader.beginObject()
        var date: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both the Kotlin property date and the JSON key fecha, and a null
                // value fails at once.
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "fecha", reader)
                -1 -> {
                    // Unknown keys have both name and value skipped so the reader stays aligned on
                    // the next key.
                    reader.skipName()

                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing fecha is reported only after the whole object has been consumed.
        return HeaderApiModel(
            date = date ?: throw Util.missingProperty("date", "fecha", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: HeaderApiModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing uses the JSON key, so the output reads back through fromJson.
        writer.name("fecha")
        stringAdapter.toJson(writer, model.date)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(HeaderApiModel)"
}
