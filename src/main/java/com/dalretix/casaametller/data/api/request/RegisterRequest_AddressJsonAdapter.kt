/*
 * Reads and writes RegisterRequest.Address as a JSON object whose only key, zipCode, must be
 * present and non-null when parsing.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRequest_AddressJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequest.Address>() {
    private val options: JsonReader.Options = JsonReader.Options.of("zipCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zipCode")


    override fun fromJson(reader: JsonReader): RegisterRequest.Address {
        return reader.run {
            beginObject()

            var zipCode: String? = null

            while (hasNext()) {
                when (selectName(options)) {
                    // An explicit null throws right away; a missing key is detected only after
                    // endObject below.
                    0 -> zipCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                    -1 -> { // Unknown name, skip.
                        // selectName leaves an unmatched name unconsumed, so both the name and its
                        // value are skipped to reach the next key.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            return RegisterRequest.Address(
                zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader)
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: RegisterRequest.Address?) {
        writer.run {
            // Nulls are refused; wrap the adapter with nullSafe() to write a null address.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

            beginObject()
            name("zipCode"); stringAdapter.toJson(this, value.zipCode)
            endObject()
        }
    }


    /**
     * Capacity 45 is 21 for "GeneratedJsonAdapter(", 23 for "RegisterRequest.Address" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("RegisterRequest.Address")
        append(')')
    }
}
