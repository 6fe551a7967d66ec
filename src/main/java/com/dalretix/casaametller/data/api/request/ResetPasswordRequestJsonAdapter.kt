/*
 * Converts a ResetPasswordRequest to and from a JSON object with two required string keys,
 * "tokenPassword" and "password". Reading walks the object key by key, skips unknown keys and
 * keeps the last value seen for each known key. The request is built only after the object closes
 * and both values are present. Writing emits the two keys in a fixed order. Both directions share
 * one String adapter, taken from the Moshi instance at construction.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for the reset password request.
 */
class ResetPasswordRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ResetPasswordRequest>() {
    /**
     * The order here is the index that the when branches in fromJson test: 0 is "tokenPassword"
     * and 1 is "password". Reordering this list without changing the branches swaps the two
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tokenPassword", "password")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "token")

    override fun fromJson(reader: JsonReader): ResetPasswordRequest? {
        reader.beginObject()
        var token: String? = null
        var password: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The JSON key "tokenPassword" fills the token property, so the error names both
                // the property and the key.
                0 -> token = stringAdapter.fromJson(reader) ?: throw unexpectedNull("token", "tokenPassword", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw unexpectedNull("password", "password", reader)
            }
        }
        reader.endObject()
        // Example: {"tokenPassword":"t"} leaves password null after the loop, so the second
        // argument throws a missingProperty error naming password.
        return ResetPasswordRequest(
                token = token ?: throw missingProperty("token", "tokenPassword", reader),
                password = password ?: throw missingProperty("password", "password", reader))
    }

    override fun toJson(writer: JsonWriter, value: ResetPasswordRequest?) {
        // A null request is rejected rather than written as JSON null; callers that need null
        // output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tokenPassword")
        stringAdapter.toJson(writer, value.token)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ResetPasswordRequest)"
    }
}
