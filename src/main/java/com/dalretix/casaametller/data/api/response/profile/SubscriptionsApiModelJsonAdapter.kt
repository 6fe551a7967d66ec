/*
 * Moshi adapter that reads and writes SubscriptionsApiModel's three optional flags: email, sms and
 * push. fromJson walks the object once. It matches each key by its index in fieldOptions and
 * passes the value to one shared Boolean adapter, and any flag that is absent or null stays null.
 * toJson writes all three keys in a fixed order.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionsApiModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<SubscriptionsApiModel>() {
  /**
   * selectName returns an index into these names, and the branches in fromJson match on 0, 1 and
   * 2, so reordering the names means reordering the branches too.
   */
  private val fieldOptions: JsonReader.Options = JsonReader.Options.of(
    "email",
    "sms",
    "push")

  /**
   * The boxed Boolean type gives Moshi's null-safe Boolean adapter, so a JSON null is read as null
   * instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "email")

  override fun fromJson(reader: JsonReader): SubscriptionsApiModel {
    reader.beginObject()
    var email: Boolean? = null
    var sms: Boolean? = null
    var push: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(fieldOptions)) {
        0 -> email = booleanAdapter.fromJson(reader)
        1 -> sms = booleanAdapter.fromJson(reader)
        2 -> push = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested objects or arrays, so unexpected
          // keys never break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionsApiModel(
        email = email,
        sms = sms,
        push = push
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionsApiModel?) {
    // A null model is rejected here, and callers must wrap the adapter with nullSafe() to write
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    booleanAdapter.toJson(writer, value_.email)
    writer.name("sms")
    booleanAdapter.toJson(writer, value_.sms)
    writer.name("push")
    booleanAdapter.toJson(writer, value_.push)
    writer.endObject()
  }

  /**
   * The capacity 43 matches the text length: 21 + 21 + 1.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SubscriptionsApiModel").append(')') }
}
