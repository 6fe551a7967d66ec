/*
 * Reads and writes UpdateCouponActiveStatusRequest as a JSON object with an "id" number and an
 * "active" boolean, passing each value to an Int or Boolean adapter taken from the supplied Moshi.
 * Reading scans keys in any order, skips unknown ones, and builds the request only after the
 * object closes, mapping "id" onto couponId. Writing rejects a null request and always emits id,
 * then active.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateCouponActiveStatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateCouponActiveStatusRequest>() {
  /**
   * The order here sets the indices selectName returns: 0 for "id" and 1 for "active", matching
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "active")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  @Suppress("DEPRECATED_DECLARATION_ERROR")
  public override fun fromJson(reader: JsonReader): UpdateCouponActiveStatusRequest {
    var id: Int? = null
    var active: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required: for {"active":true} id is still null here, so missingProperty is
    // thrown.
    return UpdateCouponActiveStatusRequest(
          couponId = id ?: throw Util.missingProperty("id", "id", reader),
          active = active ?: throw Util.missingProperty("active", "active", reader)
        )
  }

  @Suppress("DEPRECATED_DECLARATION_ERROR")
  public override fun toJson(writer: JsonWriter, value_: UpdateCouponActiveStatusRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.couponId)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.endObject()
  }

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("UpdateCouponActiveStatusRequest").append(')')
  }
}
