/*
 * Converts GetShopsResponse to and from a JSON object that holds a shops array. Each element goes
 * to Moshi's ShopApiModel adapter through a list adapter created once in the constructor. Reading
 * collects only the shops key and skips unknown keys with their values. It rejects both a null
 * array and a missing one. Writing emits the shops key even when the list is empty.
 */
package com.dalretix.casaametller.data.api.response.shops

import com.dalretix.casaametller.data.api.response.common.ShopApiModel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class GetShopsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetShopsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("shops")
    private val shopsAdapter: JsonAdapter<List<ShopApiModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ShopApiModel::class.java),
            emptySet<Annotation>(), "shops")

    override fun fromJson(reader: JsonReader): GetShopsResponse {
        var shops: List<ShopApiModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> shops = shopsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shops",
                    "shops", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name; skipping only
                    // the name would leave the value to be read as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetShopsResponse(
                shops = shops ?: throw Util.missingProperty("shops", "shops", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: GetShopsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shops")
        shopsAdapter.toJson(writer, response.shops)
        writer.endObject()
    }

    /**
     * Capacity 38 is 21 + 16 + 1, the exact length of the text built.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GetShopsResponse").append(')')
    }
}
