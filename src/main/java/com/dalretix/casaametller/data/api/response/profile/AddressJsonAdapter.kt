/*
 * Reads and writes Address as a JSON object with six keys. zipCode is handled strictly through
 * zipCodeAdapter, while the five optional strings share nullableStringAdapter and accept either a
 * null value or an absent key. fromJson collects values into locals during one pass over the keys,
 * then builds the Address after endObject; toJson writes all six keys in options order.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * The index that selectName returns follows this order, from 0 for zipCode to 5 for
     * street_line_2, and the when below depends on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zipCode", "city", "country",
            "province", "street", "street_line_2")

    private val zipCodeAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "zipCode")
    /**
     * This is looked up the same way as zipCodeAdapter; the difference lies in the callers, which
     * store its null results instead of throwing, so one instance serves all five optional fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "city")

    override fun fromJson(reader: JsonReader): Address {
        var zipCode: String? = null
        var city: String? = null
        var country: String? = null
        var province: String? = null
        var street: String? = null
        var streetLine2: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> zipCode = zipCodeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                // Optional fields take whatever is read, so a JSON null and a missing key both
                // leave null, and a later duplicate key overwrites an earlier one.
                1 -> city = nullableStringAdapter.fromJson(reader)
                2 -> country = nullableStringAdapter.fromJson(reader)
                3 -> province = nullableStringAdapter.fromJson(reader)
                4 -> street = nullableStringAdapter.fromJson(reader)
                5 -> streetLine2 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only zipCode is checked here; for example, {"city":"A"} fails with missingProperty for
        // zipCode, while {"zipCode":"1"} yields an Address with the other five fields null. The
        // local streetLine2 becomes floorNumber.
        return Address(
                zipCode = zipCode
                        ?: throw Util.missingProperty("zipCode", "zipCode", reader),
                city = city, country = country, province = province,
                street = street, floorNumber = streetLine2
        )
    }

    override fun toJson(writer: JsonWriter, address: Address?) {
        if (address == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zipCode")
        zipCodeAdapter.toJson(writer, address.zipCode)
        writer.name("city")
        nullableStringAdapter.toJson(writer, address.city)
        writer.name("country")
        nullableStringAdapter.toJson(writer, address.country)
        writer.name("province")
        nullableStringAdapter.toJson(writer, address.province)
        writer.name("street")
        nullableStringAdapter.toJson(writer, address.street)
        writer.name("street_line_2")
        nullableStringAdapter.toJson(writer, address.floorNumber)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(29)
                .append("GeneratedJsonAdapter(")
                .append("Address")
                .append(')')
                .toString()
    }
}
