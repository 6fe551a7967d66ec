/*
 * Reads and writes UpdateProfileRequest.ContactInfo as a JSON object with the keys mobilePhone and
 * address, handing each value to a nested adapter taken from the shared Moshi instance. fromJson
 * makes one pass over the object and builds the result only after endObject. toJson writes both
 * keys in a fixed order.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateProfileRequest_ContactInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateProfileRequest.ContactInfo>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is mobilePhone and 1 is address,
   * so reordering these strings without the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("mobilePhone", "address")

  private val phoneAdapter: JsonAdapter<UpdateProfileRequest.Phone> =
      moshi.adapter(UpdateProfileRequest.Phone::class.java, emptySet(), "phone")

  private val addressAdapter: JsonAdapter<UpdateProfileRequest.Address> =
      moshi.adapter(UpdateProfileRequest.Address::class.java, emptySet(), "address")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest.ContactInfo").append(')')
   }

  override fun fromJson(reader: JsonReader): UpdateProfileRequest.ContactInfo {
    // Both fields start as null, so a key missing from the input leaves that field null in the
    // result instead of failing.
    var phone: UpdateProfileRequest.Phone? = null
    var address: UpdateProfileRequest.Address? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          phone = phoneAdapter.fromJson(reader)
        }
        1 -> {
          address = addressAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next name, so extra
          // keys are ignored rather than breaking the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateProfileRequest.ContactInfo(
        phone = phone,
        address = address
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateProfileRequest.ContactInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The JSON key is mobilePhone while the property is phone; this must match options entry 0 for
    // a round trip to work.
    writer.name("mobilePhone")
    phoneAdapter.toJson(writer, value_.phone)
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
