/*
 * Reads and writes RegisterRequest.ContactInfo as a JSON object with the keys email, mobilePhone
 * and address, handing the nested phone and address objects to their own adapters from the Moshi
 * instance. All three keys are required and none may be null: a null value fails inside the loop,
 * and a missing key fails once the object is closed. Unknown keys are skipped, and a repeated key
 * keeps its last value.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRequest_ContactInfoJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequest.ContactInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email", "mobilePhone", "address")

    /**
     * Used only for email; the field name passed in just labels the request.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

    private val phoneAdapter: JsonAdapter<RegisterRequest.Phone> = moshi.adapter(RegisterRequest.Phone::class.java, emptySet(), "mobilePhone")

    private val addressAdapter: JsonAdapter<RegisterRequest.Address> = moshi.adapter(RegisterRequest.Address::class.java, emptySet(), "address")


    override fun fromJson(reader: JsonReader): RegisterRequest.ContactInfo {
        return reader.run {
            beginObject()

            var email: String? = null
            var mobilePhone: RegisterRequest.Phone? = null
            var address: RegisterRequest.Address? = null

            while (hasNext()) {
                // Indexes 0 to 2 follow the order of the names given to JsonReader.Options above.
                when (selectName(options)) {
                    0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                    1 -> mobilePhone = phoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobilePhone", "mobilePhone", reader)
                    2 -> address = addressAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
                    -1 -> { // Unknown name, skip.
                        // An unmatched name is not consumed by selectName, so it is skipped
                        // together with its value.
                        skipName()
                        skipValue()
                    }
                }
            }

            endObject()

            // The last expression of the run block is its result, so this object is what fromJson
            // returns.
            RegisterRequest.ContactInfo(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                mobilePhone = mobilePhone ?: throw Util.missingProperty("mobilePhone", "mobilePhone", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader)
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: RegisterRequest.ContactInfo?) {
        writer.run {
            // Nulls are refused; wrap the adapter with nullSafe() to write a null value.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("email"); stringAdapter.toJson(this, value.email)
            name("mobilePhone"); phoneAdapter.toJson(this, value.mobilePhone)
            name("address"); addressAdapter.toJson(this, value.address)
            endObject()
        }
    }


    /**
     * Capacity 49 is 21 for "GeneratedJsonAdapter(", 27 for "RegisterRequest.ContactInfo" and 1
     * for ")".
     */
    override fun toString(): String =  buildString(49) {
        append("GeneratedJsonAdapter(")
        append("RegisterRequest.ContactInfo")
        append(')')
    }
}
