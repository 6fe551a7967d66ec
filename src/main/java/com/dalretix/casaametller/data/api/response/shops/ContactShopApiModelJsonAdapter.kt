/*
 * Reads and writes ContactShopApiModel as a JSON object whose only recognised key is
 * phone_numbers, a string list handled by a list adapter built once from Moshi. fromJson keeps the
 * last phone_numbers value seen, skips other keys, and then requires a non-null list. toJson
 * always writes the single key, and callers must wrap the adapter with nullSafe to pass null.
 */
package com.dalretix.casaametller.data.api.response.shops

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class ContactShopApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactShopApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone_numbers")
    private val phoneNumbersAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet<Annotation>(), "phoneNumbers")

    override fun fromJson(reader: JsonReader): ContactShopApiModel {
        var phoneNumbers: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, while a missing key fails only after the object
                // has closed.
                0 -> phoneNumbers = phoneNumbersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumbers", "phone_numbers", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactShopApiModel(
                phoneNumbers = phoneNumbers ?: throw Util.missingProperty("phoneNumbers",
                "phone_numbers", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactShopApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone_numbers")
        phoneNumbersAdapter.toJson(writer, value_.phoneNumbers)
        writer.endObject()
    }

    /**
     * Capacity 41 equals the output length: 21 characters of prefix, 19 for the name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ContactShopApiModel").append(')')
    }
}
