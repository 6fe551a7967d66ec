/*
 * Parses and writes GetPurchasesInfoResponse as a JSON object with required integers points and
 * steps and an optional coupon. fromJson matches keys against options and throws on a JSON null
 * for either integer. It passes the coupon value to the CouponApiModel adapter obtained from Moshi
 * and skips any other key. The response is built only after the whole object has been consumed.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.dalretix.casaametller.data.api.response.common.CouponApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetPurchasesInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetPurchasesInfoResponse>() {
    private val options: Options = Options.of("points", "steps", "coupon")
    /**
     * One Int adapter serves both points and steps.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "points",
        )
    /**
     * Declared nullable because coupon is optional; the local stays null unless the coupon key
     * appears.
     */
    private val couponAdapter: JsonAdapter<CouponApiModel?> =
        moshi.adapter(
            CouponApiModel::class.java,
            emptySet(),
            "coupon",
        )

    override fun fromJson(reader: JsonReader): GetPurchasesInfoResponse {
        var points: Int? = null
        var steps: Int? = null
        var coupon: CouponApiModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    points =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "points",
                            "points",
                            reader,
                        )

                1 ->
                    steps =
                        intAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "steps",
                            "steps",
                            reader,
                        )

                // Unlike points and steps, coupon gets no null check and is not required when the
                // response is built.
                2 -> coupon = couponAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing points or steps fails here. For example, {"points": 5} throws missingProperty
        // for steps, while an absent coupon is allowed.
        return GetPurchasesInfoResponse(
            points = points ?: throw missingProperty("points", "points", reader),
            steps = steps ?: throw missingProperty("steps", "steps", reader),
            coupon = coupon,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetPurchasesInfoResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("points")
        intAdapter.toJson(writer, value_.points)
        writer.name("steps")
        intAdapter.toJson(writer, value_.steps)
        // The coupon key is written on every call, whether or not a coupon is set.
        writer.name("coupon")
        couponAdapter.toJson(writer, value_.coupon)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"GetPurchasesInfoResponse"})"
}
