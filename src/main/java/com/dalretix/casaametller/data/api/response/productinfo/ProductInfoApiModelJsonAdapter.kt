/*
 * Reads and writes ProductInfoApiModel as a JSON object with the keys id, name, url and date.
 * fromJson fills four nullable locals while it scans the keys, then builds the model once
 * endObject has consumed the closing brace, so every field must have appeared with a non-null
 * value. id goes through intAdapter and the three strings share stringAdapter; toJson emits the
 * keys in a fixed order.
 */
package com.dalretix.casaametller.data.api.response.productinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductInfoApiModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<ProductInfoApiModel>() {
    /**
     * The key order here fixes the indices that selectName returns: 0 for id, 1 for name, 2 for
     * url and 3 for date.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java,
            emptySet(), "id")
    /**
     * One String adapter serves name, url and date; the name argument only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "name")

    override fun fromJson(reader: JsonReader): ProductInfoApiModel {
        var id: Int? = null
        var name: String? = null
        var url: String? = null
        var date: String? = null
            reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for any field throws at once via unexpectedNull, before the
                // remaining keys are read; a repeated key keeps its last value.
                0 -> id = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> url = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                3 -> date = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("date", "date", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared leave their local null, so missingProperty reports the first
        // absent one in id, name, url, date order; for example, an object holding only id and name
        // fails on url.
        return ProductInfoApiModel(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, productInfoApiModel: ProductInfoApiModel?) {
        if (productInfoApiModel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, productInfoApiModel.id)
        writer.name("name")
        this.stringAdapter.toJson(writer, productInfoApiModel.name)
        writer.name("url")
        this.stringAdapter.toJson(writer, productInfoApiModel.url)
        writer.name("date")
        this.stringAdapter.toJson(writer, productInfoApiModel.date)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(41)
        return sb.append("GeneratedJsonAdapter(").append("ProductInfoApiModel")
                .append(')')
                .toString()
    }
}
