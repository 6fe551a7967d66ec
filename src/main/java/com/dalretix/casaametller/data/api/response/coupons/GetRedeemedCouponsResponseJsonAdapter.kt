/*
 * Reads and writes GetRedeemedCouponsResponse as a JSON object with Moshi, following the same
 * pattern as the available-coupons adapter. Keys are matched against an option table, and unknown
 * keys are skipped. haveMore must appear and be non-null, while coupons may be missing or null.
 */
package com.dalretix.casaametller.data.api.response.coupons

import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetRedeemedCouponsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetRedeemedCouponsResponse>() {
    /**
     * In the when branches below, position 0 maps to coupons and position 1 to haveMore.
     */
    private val options = JsonReader.Options.of("coupons", "haveMore")

    private val nullableListOfCouponApiModelAdapter: JsonAdapter<List<CouponApiModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CouponApiModel::class.java),
            emptySet(),
            "coupons",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "haveMore")

    override fun fromJson(reader: JsonReader): GetRedeemedCouponsResponse {
        reader.beginObject()
        var couponsValue: List<CouponApiModel>? = null
        // haveMoreSet tells a missing key apart from a JSON null: a missing key is reported after
        // the loop, while a null throws inside it.
        var haveMoreSet = false
        var haveMoreValue: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    couponsValue = nullableListOfCouponApiModelAdapter.fromJson(reader)
                }
                1 -> {
                    haveMoreValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("haveMore", "haveMore", reader)
                    haveMoreSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-property check runs only after endObject, so the whole object is read before
        // the absence of haveMore is reported.
        return GetRedeemedCouponsResponse(
            couponsValue,
            if (haveMoreSet) haveMoreValue as Boolean else throw Util.missingProperty("haveMore", "haveMore", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetRedeemedCouponsResponse?,
    ) {
        // A null response is rejected here; only a nullSafe wrapper can write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupons")
        nullableListOfCouponApiModelAdapter.toJson(writer, value.coupons)
        writer.name("haveMore")
        booleanAdapter.toJson(writer, value.haveMore)
        writer.endObject()
    }

    /**
     * Capacity 48 is the exact length of the text: 21 characters for the prefix, 26 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(").append("GetRedeemedCouponsResponse").append(')')
        }
}
