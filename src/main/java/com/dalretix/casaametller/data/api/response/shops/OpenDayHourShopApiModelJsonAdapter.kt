/*
 * Reads and writes OpenDayHourShopApiModel as a JSON object with an integer day and a string
 * range. The index that selectName returns for each key routes its value to the matching adapter,
 * and unknown keys are skipped. Both fields stay null when they are absent or null in the JSON.
 * Writing passes both fields in the order day, range.
 */
package com.dalretix.casaametller.data.api.response.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OpenDayHourShopApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpenDayHourShopApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("day", "range")
    /**
     * The boxed Integer type lets a JSON null become a null day instead of failing, as a primitive
     * int adapter would.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "day")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "range")

    override fun fromJson(reader: JsonReader): OpenDayHourShopApiModel {
        var day: Int? = null
        var range: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> day = intAdapter.fromJson(reader)
                1 -> range = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed so the unknown value is consumed before the next name
                    // is read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OpenDayHourShopApiModel(
                day = day,
                range = range
        )
    }

    override fun toJson(writer: JsonWriter, model: OpenDayHourShopApiModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        intAdapter.toJson(writer, model.day)
        writer.name("range")
        stringAdapter.toJson(writer, model.range)
        writer.endObject()
    }

    /**
     * Capacity 45 matches the string's length: 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("OpenDayHourShopApiModel").append(')')
    }
}
