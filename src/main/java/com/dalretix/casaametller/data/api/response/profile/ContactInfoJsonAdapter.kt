/*
 * Reads and writes ContactInfo as a JSON object with the keys address, mobilePhone and email.
 * Nested values are delegated: address to addressAdapter, mobilePhone to phoneApiModelAdapter and
 * email to stringAdapter, so an error in a nested Address or phone surfaces from inside this read.
 * toJson writes the keys in that order, and fromJson scans them once and builds the result after
 * endObject.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of("address", "mobilePhone", "email")

    private val addressAdapter: JsonAdapter<Address> = moshi.adapter(Address::class.java,
            emptySet(), "address")
    /**
     * The phone adapter is looked up under the property name phone, even though the JSON key it
     * reads is mobilePhone.
     */
    private val phoneApiModelAdapter: JsonAdapter<PhoneApiModel> = moshi.adapter(PhoneApiModel::class.java,
            emptySet(), "phone")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")


    override fun toJson(writer: JsonWriter, contactInfo: ContactInfo?) {
        if (contactInfo == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, contactInfo.address)
        writer.name("mobilePhone")
        phoneApiModelAdapter.toJson(writer, contactInfo.phone)
        writer.name("email")
        stringAdapter.toJson(writer, contactInfo.email)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ContactInfo? {
        var address: Address? = null
        var mobilePhone: PhoneApiModel? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> address = addressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                // mobilePhone is stored even when null, unlike address and email, which throw
                // unexpectedNull on a JSON null; a repeated key keeps its last value.
                1 -> mobilePhone = phoneApiModelAdapter.fromJson(reader)
                2 -> email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only address and email are checked for absence; for example, an object holding just
        // address and email yields a ContactInfo whose phone is null, while omitting email throws
        // missingProperty.
        return ContactInfo(
                address = address ?: throw Util.missingProperty("address", "address", reader),
                phone = mobilePhone,
                email = email ?: throw Util.missingProperty("email", "email", reader)
        )
    }

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("ContactInfo").append(')')
        return sb.toString()
    }
}
