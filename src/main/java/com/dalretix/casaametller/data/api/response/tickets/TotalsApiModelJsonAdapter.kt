/*
 * Maps the totales object to TotalsApiModel, where total must be present and non-null while saved
 * is optional.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TotalsApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TotalsApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total", "saved")

    /**
     * total uses the primitive double adapter and saved the boxed Double one, matching their
     * nullability.
     */
    private val totalAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "total")

    private val savedAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "saved")

    override fun fromJson(reader: JsonReader): TotalsApiModel {
        reader.beginObject()
        var total: Double? = null
        var saved: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                // There is no null check here, so an explicit null and an absent key both leave
                // saved null.
                1 -> saved = savedAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value of an unknown key keeps the reader at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only total is checked for absence: {"saved":1.5} throws missingProperty, while
        // {"total":3.0} gives saved null.
        return TotalsApiModel(
            total = total ?: throw Util.missingProperty("total", "total", reader),
            saved = saved
        )
    }

    override fun toJson(writer: JsonWriter, model: TotalsApiModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        totalAdapter.toJson(writer, model.total)
        writer.name("saved")
        // saved is passed on even when null, with no null check here.
        savedAdapter.toJson(writer, model.saved)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TotalsApiModel)"
}
