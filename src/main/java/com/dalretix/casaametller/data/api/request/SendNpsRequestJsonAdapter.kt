/*
 * Reads and writes a SendNpsRequest as a JSON object with a single integer key "AnswerID", which
 * maps to answerId. fromJson scans every key and skips unknown ones. A repeated "AnswerID"
 * overwrites the earlier value, and the key must be present once the object ends. toJson always
 * writes exactly that one key.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * Moshi JSON adapter for the answerID of the SendNpsRequest.
 */
internal class SendNpsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SendNpsRequest>() {

    /**
     * Index 0 of this list is the only when branch in fromJson that stores a value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AnswerID")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "answerId")

    override fun fromJson(reader: JsonReader): SendNpsRequest? {
        reader.beginObject()
        var answerId: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result from the Int adapter is turned into an error naming both answerId
                // and "AnswerID" instead of being stored.
                0 -> answerId = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("answerId", "AnswerID", reader)
            }
        }
        reader.endObject()
        // For {"other":1} the loop skips the key and answerId stays null, so this throws a
        // missingProperty error.
        return SendNpsRequest(
            answerId ?: throw missingProperty("answerId", "AnswerID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendNpsRequest?) {
        // Writing a null request throws here; wrap the adapter with nullSafe() to emit JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("AnswerID")
        intAdapter.toJson(writer, value.answerId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SendNpsRequest" + ")"
    }
}
