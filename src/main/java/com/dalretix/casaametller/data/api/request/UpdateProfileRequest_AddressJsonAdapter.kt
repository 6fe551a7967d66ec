/*
 * Reads and writes UpdateProfileRequest.Address as a JSON object of five optional strings, all
 * through one nullable String adapter from the supplied Moshi. The JSON key "street_line_2" is
 * read into the local streetLine2 and stored as floorNumber, and floorNumber is written back under
 * that same key. Reading skips unknown keys and treats absent keys as null. Writing rejects a null
 * address and emits the five names in a fixed order.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpdateProfileRequest_AddressJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileRequest.Address>() {
  /**
   * selectName returns 0 to 4 in this order, so "street_line_2" is index 4.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("zipCode", "city", "province", "street", "street_line_2")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "zipCode")

  @Suppress("DEPRECATED_DECLARATION_ERROR")
  public override fun fromJson(reader: JsonReader): UpdateProfileRequest.Address {
    var zipCode: String? = null
    var city: String? = null
    var province: String? = null
    var street: String? = null
    var streetLine2: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> zipCode = stringAdapter.fromJson(reader)
        1 -> city = stringAdapter.fromJson(reader)
        2 -> province = stringAdapter.fromJson(reader)
        3 -> street = stringAdapter.fromJson(reader)
        4 -> streetLine2 = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"city":"A","extra":1} yields an Address with city "A" and the other four null, and
    // "extra" is skipped.
    return UpdateProfileRequest.Address(
          zipCode = zipCode,
          city = city,
          province = province,
          street = street,
          floorNumber = streetLine2
        )
  }

  @Suppress("DEPRECATED_DECLARATION_ERROR")
  public override fun toJson(writer: JsonWriter, address: UpdateProfileRequest.Address?) {
    // The check runs before beginObject, so a null address throws without writing anything.
    if (address == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zipCode")
    stringAdapter.toJson(writer, address.zipCode)
    writer.name("city")
    stringAdapter.toJson(writer, address.city)
    writer.name("province")
    stringAdapter.toJson(writer, address.province)
    writer.name("street")
    stringAdapter.toJson(writer, address.street)
    writer.name("street_line_2")
    stringAdapter.toJson(writer, address.floorNumber)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest.Address").append(')')
  }
}
