/*
 * Reads and writes RegisterRequest.Phone as a JSON object with two required string keys, prefix
 * and number, both handled by one String adapter. Parsing accepts the keys in any order and skips
 * unknown ones, while writing always puts prefix before number.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRequest_PhoneJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequest.Phone>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prefix", "number")

    /**
     * Shared by prefix and number; the "prefix" name only labels the request.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prefix")


    override fun fromJson(reader: JsonReader): RegisterRequest.Phone {
        return reader.run {
            beginObject()

            var prefix: String? = null
            var number: String? = null

            while (hasNext()) {
                // Indexes 0 and 1 point into options, so reordering that list would swap which
                // field each value lands in.
                when (selectName(options)) {
                    0 -> prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix", "prefix", reader)
                    1 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                    -1 -> { // Unknown name, skip.
                        // An unmatched name stays unconsumed after selectName, so it is skipped
                        // along with its value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // Each absent key throws missingProperty here, checked prefix first, so a phone
            // missing both keys reports prefix.
            return RegisterRequest.Phone(
                prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader)
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: RegisterRequest.Phone?) {
        writer.run {
            // Nulls are refused; wrap the adapter with nullSafe() to write a null phone.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

            beginObject()
            name("prefix"); stringAdapter.toJson(this, value.prefix)
            name("number"); stringAdapter.toJson(this, value.number)
            endObject()
        }
    }


    /**
     * Capacity 43 is 21 for "GeneratedJsonAdapter(", 21 for "RegisterRequest.Phone" and 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("RegisterRequest.Phone")
        append(')')
    }
}
