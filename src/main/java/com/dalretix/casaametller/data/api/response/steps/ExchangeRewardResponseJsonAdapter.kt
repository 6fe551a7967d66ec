/*
 * Reads and writes ExchangeRewardResponse as a JSON object with one required "status" string.
 * fromJson walks the object's names against the options table and keeps the status value it reads.
 * It skips every other key and builds the response only after endObject, so an absent key fails
 * through missingProperty. toJson writes that same single key back.
 */
package com.dalretix.casaametller.data.api.response.steps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ExchangeRewardResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExchangeRewardResponse>() {
    private val options: Options = Options.of("status")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "status",
        )

    override fun fromJson(reader: JsonReader): ExchangeRewardResponse {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for status), or -1 for any other
            // key, which is then skipped along with its value.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for status throws at once instead of being stored.
                    status =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "status",
                            "status",
                            reader,
                        )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExchangeRewardResponse(
            status = status ?: throw missingProperty("status", "status", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ExchangeRewardResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ExchangeRewardResponse"})"
}
