/*
 * Converts the shopping-list update result, a JSON object with a required "status" string, to and
 * from PutShoppingListResponse. Unknown keys are skipped. "status": null throws unexpectedNull,
 * and a missing "status" key throws missingProperty once the object is closed.
 */
package com.dalretix.casaametller.data.api.response.purchasesList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PutShoppingListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PutShoppingListResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): PutShoppingListResponse {
        reader.beginObject()
        var status: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here fails immediately, so status can only reach the constructor as
                // a non-null string.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
            }
        }
        reader.endObject()
        // For example, {"other":1} has its key skipped, leaves status null, and fails here with
        // missingProperty.
        return PutShoppingListResponse(
            status = status ?: throw Util.missingProperty("status", "status", reader),
        )
    }

    override fun toJson(writer: JsonWriter, response: PutShoppingListResponse?) {
        // Writing a null response throws unless the adapter is wrapped with nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PutShoppingListResponse)"
    }
}
