/*
 * Converts SendPasswordRecoveryEmailRequest.ContactInfo to and from a JSON object with one
 * required string key, "email". fromJson skips other keys and keeps the last "email" value. It
 * throws if that value was null or never appeared. toJson rejects a null value and writes only
 * that key.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for the password recovery info.
 */
class SendPasswordRecoveryEmailRequest_ContactInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SendPasswordRecoveryEmailRequest.ContactInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")
    /**
     * One String adapter serves both reading and writing the email field.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): SendPasswordRecoveryEmailRequest.ContactInfo? {
        reader.beginObject()
        var email: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for "email" and -1 for any other key, which is why only those
            // two branches exist.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null result is rejected here, so a JSON null email fails before the object is
                // finished.
                0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email", reader)
            }
        }
        reader.endObject()
        // Example: {"email":"e","x":1} skips "x" and yields a ContactInfo with email "e"; {"x":1}
        // throws instead.
        return SendPasswordRecoveryEmailRequest.ContactInfo(
                email ?: throw missingProperty("email", "email", reader))
    }

    override fun toJson(writer: JsonWriter, info: SendPasswordRecoveryEmailRequest.ContactInfo?) {
        // A null value throws rather than being written as JSON null.
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, info.email)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SendPasswordRecoveryEmailRequest.ContactInfo)"
    }
}
