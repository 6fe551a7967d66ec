/*
 * Converts JSON objects to and from SendNpsResponse using a String adapter obtained from Moshi.
 * fromJson scans the names, reads status when it matches and skips any other name with its value.
 * It builds the object only after the closing brace is consumed. toJson writes the single status
 * key.
 */
package com.dalretix.casaametller.data.api.response.nps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendNpsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendNpsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    /**
     * Capacity 37 equals the text length: a 21-character prefix, the 15-character name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SendNpsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SendNpsResponse {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws if status never appeared; an explicit JSON null has already failed above through
        // unexpectedNull.
        return SendNpsResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendNpsResponse?) {
        // Null input is rejected; callers that need null output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
