/*
 * Converts a ShopCodeApiModel to and from a JSON object with one required string key, "code".
 * fromJson skips unknown keys and keeps the last "code" it reads. It throws when the value is null
 * or the key is absent. toJson refuses a null model and writes only that key.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for the shop code.
 */
class ShopCodeApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShopCodeApiModel>() {
    /**
     * Index 0 is the only branch in fromJson that stores a value; any other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): ShopCodeApiModel? {
        reader.beginObject()
        var code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
            }
        }
        reader.endObject()
        // For {"code":"A1","code":"B2"} the second read overwrites the first, so the model gets
        // code "B2".
        return ShopCodeApiModel(
                code = code ?: throw missingProperty("code", "code", reader))
    }

    override fun toJson(writer: JsonWriter, model: ShopCodeApiModel?) {
        // A null model throws; nullSafe() is required to write JSON null.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, model.code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ShopCodeApiModel)"
    }
}
