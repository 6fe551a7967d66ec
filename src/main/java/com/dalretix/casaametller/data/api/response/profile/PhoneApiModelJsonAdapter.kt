/*
 * Converts PhoneApiModel to and from JSON, where both prefix and number are required strings.
 * fromJson collects the two keys in any order, skips unknown ones, and builds the model only after
 * the object ends; toJson writes prefix, then number.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [PhoneApiModel].
 */
class PhoneApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneApiModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("prefix", "number")

    /**
     * A single string adapter reads and writes both prefix and number.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "prefix")

    override fun toString(): String = buildString(capacity = 35) {
        append("GeneratedJsonAdapter(").append("PhoneApiModel").append(')')
    }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): PhoneApiModel {
        var prefix: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails at once with unexpectedNull, while a key that never
                    // appears is caught later by missingProperty, so the two cases give different
                    // errors. For example {"prefix":"x"} fails at construction because number is
                    // still null.
                    prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix", "prefix", reader)
                }
                1 -> {
                    number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                }
            }
        }
        reader.endObject()
        return PhoneApiModel(
                prefix = prefix ?: throw Util.missingProperty("prefix", "prefix", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneApiModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("prefix")
        stringAdapter.toJson(writer, value_.prefix)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
