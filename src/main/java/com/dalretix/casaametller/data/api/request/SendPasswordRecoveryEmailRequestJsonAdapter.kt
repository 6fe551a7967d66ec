/*
 * Maps a SendPasswordRecoveryEmailRequest to and from a JSON object that holds one nested value
 * under "contactInfo". Parsing and writing of that nested value go to whatever adapter Moshi
 * returns for the ContactInfo type, so the nested object's own keys are not handled here. fromJson
 * ignores unknown keys and keeps the last "contactInfo" seen. It fails if that value was null or
 * absent. toJson emits the single key.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for a password recovery request.
 */
class SendPasswordRecoveryEmailRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SendPasswordRecoveryEmailRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contactInfo")
    /**
     * Looked up once at construction and reused for every read and write, so this delegate decides
     * the nested format.
     */
    private val contactInfoAdapter: JsonAdapter<SendPasswordRecoveryEmailRequest.ContactInfo> =
            moshi.adapter(SendPasswordRecoveryEmailRequest.ContactInfo::class.java, emptySet(), "contactInfo")

    override fun fromJson(reader: JsonReader): SendPasswordRecoveryEmailRequest? {
        reader.beginObject()
        var contactInfo: SendPasswordRecoveryEmailRequest.ContactInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The delegate consumes the whole nested value, so the loop resumes at the next
                // outer key.
                0 -> contactInfo = contactInfoAdapter.fromJson(reader)
                        ?: throw unexpectedNull("contactInfo", "contactInfo", reader)
            }
        }
        reader.endObject()
        // An empty object {} ends the loop with contactInfo still null, so this throws a
        // missingProperty error.
        return SendPasswordRecoveryEmailRequest(
                contactInfo ?: throw missingProperty("contactInfo", "contactInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SendPasswordRecoveryEmailRequest?) {
        // A null request cannot be written by this adapter; nullSafe() is needed for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contactInfo")
        contactInfoAdapter.toJson(writer, value.contactInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SendPasswordRecoveryEmailRequest)"
    }
}
