/*
 * Maps OpenDateHourShopApiModel to a JSON object with the keys date, openHours and end_date, all
 * read through one shared string adapter. The selectName index chooses which local variable
 * receives the value, so the order of names in options must match the when branches. Every field
 * may be missing or null, so reading never fails on absence, and unknown keys are skipped. The
 * Kotlin property end_date is filled from the local endDate.
 */
package com.dalretix.casaametller.data.api.response.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OpenDateHourShopApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OpenDateHourShopApiModel>() {
    private val options: JsonReader.Options =
            JsonReader.Options.of("date", "openHours", "end_date")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "date")

    override fun fromJson(reader: JsonReader): OpenDateHourShopApiModel {
        var date: String? = null
        var openHours: String? = null
        var endDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader)
                1 -> openHours = stringAdapter.fromJson(reader)
                // If a key repeats, the later value overwrites the earlier one.
                2 -> endDate = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OpenDateHourShopApiModel(
                date = date,
                openHours = openHours,
                end_date = endDate
        )
    }

    override fun toJson(writer: JsonWriter, model: OpenDateHourShopApiModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        // Null fields are still passed to the adapter; whether the name appears depends on the
        // writer's serializeNulls setting.
        stringAdapter.toJson(writer, model.date)
        writer.name("openHours")
        stringAdapter.toJson(writer, model.openHours)
        writer.name("end_date")
        stringAdapter.toJson(writer, model.end_date)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("OpenDateHourShopApiModel").append(')')
    }
}
