/*
 * Converts JSON objects to and from StoreResponse, the nested store used inside
 * GetProductsToRateResponse. fromJson collects id and address into nullable locals while scanning
 * names and skips any unknown name with its value. After the closing brace it requires both
 * fields. toJson writes id and then address through the same adapters used for reading.
 */
package com.dalretix.casaametller.data.api.response.productOpinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StoreResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StoreResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "address")

    /**
     * Capacity 35 equals the text length: a 21-character prefix, the 13-character name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StoreResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): StoreResponse {
        var id: Int? = null
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is id and index 1 is address, following the order given to Options.of.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
                        "address", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required; a missing id is reported before a missing address.
        return StoreResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StoreResponse?) {
        // Null input is rejected here; writing null needs the adapter wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.endObject()
    }
}
