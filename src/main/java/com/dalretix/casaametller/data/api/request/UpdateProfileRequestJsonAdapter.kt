/*
 * Reads and writes UpdateProfileRequest as a JSON object of seven optional members. A ContactInfo
 * adapter handles the nested object, and one nullable String adapter serves all six string
 * members. Reading accepts keys in any order, skips unknown ones and never requires a key, so
 * anything absent or null stays null. Writing rejects a null request and emits all seven names in
 * a fixed order, handing null members to the nullable adapters.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateProfileRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateProfileRequest>() {
  /**
   * Indices follow this order, 0 for "contactInfo" through 6 for "token", and the "token" value is
   * stored as communityKey.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contactInfo", "firstName",
      "lastName", "gender", "fiscalId", "birthday", "token")

  private val contactInfoAdapter: JsonAdapter<UpdateProfileRequest.ContactInfo?> =
      moshi.adapter(UpdateProfileRequest.ContactInfo::class.java, emptySet(), "contactInfo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  @Suppress("DEPRECATED_DECLARATION_ERROR")
  public override fun fromJson(reader: JsonReader): UpdateProfileRequest {
    var contactInfo: UpdateProfileRequest.ContactInfo? = null
    var firstName: String? = null
    var lastName: String? = null
    var gender: String? = null
    var fiscalId: String? = null
    var birthday: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Absent keys and JSON nulls both leave the local null, so a missing member and an
        // explicit null member read back alike.
        0 -> contactInfo = contactInfoAdapter.fromJson(reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> gender = stringAdapter.fromJson(reader)
        4 -> fiscalId = stringAdapter.fromJson(reader)
        5 -> birthday = stringAdapter.fromJson(reader)
        6 -> token = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There are no missing-property checks here: {} yields a request with all seven members null.
    return UpdateProfileRequest(
          contactInfo = contactInfo,
          firstName = firstName,
          lastName = lastName,
          gender = gender,
          fiscalId = fiscalId,
          birthday = birthday,
          communityKey = token
        )
  }

  @Suppress("DEPRECATED_DECLARATION_ERROR")
  public override fun toJson(writer: JsonWriter, value_: UpdateProfileRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written even when its value is null; the value then written for a null member
    // comes from the nullable adapter.
    writer.name("contactInfo")
    contactInfoAdapter.toJson(writer, value_.contactInfo)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("fiscalId")
    stringAdapter.toJson(writer, value_.fiscalId)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.name("token")
    stringAdapter.toJson(writer, value_.communityKey)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("UpdateProfileRequest").append(')')
  }
}
