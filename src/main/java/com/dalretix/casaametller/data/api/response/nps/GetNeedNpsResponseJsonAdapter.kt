/*
 * Converts JSON objects to and from GetNeedNpsResponse through Moshi's JsonReader and JsonWriter.
 * fromJson walks the object's names, matches them by index against options, and passes the matched
 * value to booleanAdapter. Any other name is skipped together with its value. toJson writes the
 * single showSurvey key back through the same adapter.
 */
package com.dalretix.casaametller.data.api.response.nps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNeedNpsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetNeedNpsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("showSurvey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showSurvey")

    /**
     * Capacity 40 is the exact output length: 21 characters of prefix, 18 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetNeedNpsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetNeedNpsResponse {
        // A null local means the key has not been seen yet; if the key repeats, the last value
        // wins.
        var showSurvey: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> showSurvey = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("showSurvey", "showSurvey", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If showSurvey never appeared, missingProperty throws instead of defaulting to false.
        return GetNeedNpsResponse(
                showSurvey = showSurvey ?: throw Util.missingProperty("showSurvey",
                        "showSurvey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNeedNpsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("showSurvey")
        booleanAdapter.toJson(writer, value.showSurvey)
        writer.endObject()
    }
}
