/*
 * Reads and writes GetAvailableCouponsResponse as a JSON object with Moshi. fromJson reads the
 * keys once in a single pass and matches each one against a fixed option table. It stores each
 * value together with a flag that records the key was seen, and builds the response only after the
 * object closes. The four counters and the alert flag must be present and non-null, while coupons
 * may be absent or null. toJson writes all six keys in a fixed order, and writes coupons even when
 * it is null.
 */
package com.dalretix.casaametller.data.api.response.coupons

import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetAvailableCouponsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetAvailableCouponsResponse>() {
    /**
     * The position of each name sets the branch number in fromJson, from 0 for coupons to 5 for
     * showAlertMaxReached, so reordering these names breaks the mapping.
     */
    private val options = JsonReader.Options.of("coupons", "total", "used", "available", "redeemed", "showAlertMaxReached")

    private val nullableListOfCouponApiModelAdapter: JsonAdapter<List<CouponApiModel>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CouponApiModel::class.java),
            emptySet(),
            "coupons",
        )

    /**
     * One adapter serves all four Int counters.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "showAlert")

    override fun fromJson(reader: JsonReader): GetAvailableCouponsResponse {
        reader.beginObject()
        // coupons has no seen flag, so a missing key and an explicit JSON null both leave it null.
        var couponsValue: List<CouponApiModel>? = null
        var totalSet = false
        var totalValue: Int? = null
        var usedSet = false
        var usedValue: Int? = null
        var availableSet = false
        var availableValue: Int? = null
        var redeemedSet = false
        var redeemedValue: Int? = null
        var showAlertSet = false
        var showAlertValue: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    couponsValue = nullableListOfCouponApiModelAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for a required counter throws at once, naming both the
                    // property and the JSON key. If a key appears twice, the last value wins.
                    totalValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    totalSet = true
                }
                2 -> {
                    usedValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("used", "used", reader)
                    usedSet = true
                }
                3 -> {
                    availableValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available", "available", reader)
                    availableSet = true
                }
                4 -> {
                    redeemedValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redeemed", "redeemed", reader)
                    redeemedSet = true
                }
                5 -> {
                    showAlertValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAlert", "showAlertMaxReached", reader)
                    showAlertSet = true
                }
                -1 -> {
                    // When selectName returns -1 the key is unknown, so its name and value are
                    // skipped and extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required values are checked here, after endObject. For example, a body with every
        // key except used throws a missing-property error for used, even though every other key
        // parsed.
        return GetAvailableCouponsResponse(
            couponsValue,
            if (totalSet) totalValue as Int else throw Util.missingProperty("total", "total", reader),
            if (usedSet) usedValue as Int else throw Util.missingProperty("used", "used", reader),
            if (availableSet) availableValue as Int else throw Util.missingProperty("available", "available", reader),
            if (redeemedSet) redeemedValue as Int else throw Util.missingProperty("redeemed", "redeemed", reader),
            if (showAlertSet) showAlertValue as Boolean else throw Util.missingProperty("showAlert", "showAlertMaxReached", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: GetAvailableCouponsResponse?,
    ) {
        // A null response cannot be written here; writing null needs the adapter wrapped with
        // nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coupons")
        nullableListOfCouponApiModelAdapter.toJson(writer, value.coupons)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("used")
        intAdapter.toJson(writer, value.used)
        writer.name("available")
        intAdapter.toJson(writer, value.available)
        writer.name("redeemed")
        intAdapter.toJson(writer, value.redeemed)
        writer.name("showAlertMaxReached")
        booleanAdapter.toJson(writer, value.showAlert)
        writer.endObject()
    }

    /**
     * Capacity 49 is the exact length of the text: 21 characters for the prefix, 27 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("GetAvailableCouponsResponse").append(')')
        }
}
