/*
 * Converts a coupon between its JSON object form and CouponApiModel by hand. Each incoming key is
 * matched against a fixed table, and its value is routed to a typed adapter obtained once from the
 * shared Moshi instance. Reading collects every field into a local nullable variable and builds
 * the model only after the whole object is consumed, so missing required fields are detected at
 * the end. Writing emits all fourteen keys in table order. Three JSON keys differ from the model
 * names: code becomes eanCode, isFlash becomes flash, and daysDifference becomes days.
 */
package com.dalretix.casaametller.data.api.response.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class CouponApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CouponApiModel>() {

    /**
     * selectName returns the position of a key in this list, so this order must match the when
     * branches in fromJson; for example "discount" is index 3 and "optionalStickerText" is index
     * 13.
     */
    private val options = JsonReader.Options.of(
        "id", "name", "isQuarterly", "discount", "discountType", "active", "redeemed", "availableFrom",
        "availableUntil", "redeemDate", "code", "isFlash", "daysDifference", "optionalStickerText"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isQuarterly")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "discount")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "availableFrom")

    /**
     * One nullable String adapter serves both code and optionalStickerText.
     */
    private val eanCodeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eanCode")

    /**
     * javaObjectType requests the boxed type, so a JSON null can be held as a Kotlin null.
     */
    private val flashAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "flash")

    private val daysAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "days")

    /**
     * A required key fails in one of two ways: a present null throws unexpectedNull while reading,
     * and an absent key throws missingProperty when the model is built. A key repeated in the
     * object keeps its last value, because each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): CouponApiModel {
        var id: Int? = null
        var name: String? = null
        var isQuarterly: Boolean? = null
        var discount: Double? = null
        var discountType: String? = null
        var active: Boolean? = null
        var redeemed: Boolean? = null
        var availableFrom: Date? = null
        var availableUntil: Date? = null
        var redeemDate: Date? = null
        var code: String? = null
        var isFlash: Boolean? = null
        var daysDifference: Int? = null
        var optionalStickerText: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> isQuarterly = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isQuarterly", "isQuarterly", reader)
                3 -> discount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount", reader)
                4 -> discountType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("discountType", "discountType", reader)
                5 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                6 -> redeemed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redeemed", "redeemed", reader)
                7 -> availableFrom = dateAdapter.fromJson(reader)
                8 -> availableUntil = dateAdapter.fromJson(reader)
                9 -> redeemDate = dateAdapter.fromJson(reader)
                10 -> code = eanCodeAdapter.fromJson(reader)
                11 -> isFlash = flashAdapter.fromJson(reader)
                12 -> daysDifference = daysAdapter.fromJson(reader)
                13 -> optionalStickerText = eanCodeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject runs only after the loop has consumed every member, leaving the reader
        // positioned after this coupon for whatever reads next.
        reader.endObject()

        // Only id through redeemed are checked here; the date, code, flash, days and sticker
        // fields pass through as they are, and are null when their keys were absent.
        return CouponApiModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            isQuarterly = isQuarterly ?: throw Util.missingProperty("isQuarterly", "isQuarterly", reader),
            discount = discount ?: throw Util.missingProperty("discount", "discount", reader),
            discountType = discountType ?: throw Util.missingProperty("discountType", "discountType", reader),
            active = active ?: throw Util.missingProperty("active", "active", reader),
            redeemed = redeemed ?: throw Util.missingProperty("redeemed", "redeemed", reader),
            availableFrom = availableFrom,
            availableUntil = availableUntil,
            redeemDate = redeemDate,
            eanCode = code,
            flash = isFlash,
            days = daysDifference,
            optionalStickerText = optionalStickerText
        )
    }

    /**
     * A null model is rejected outright, and the message points callers to nullSafe() for writing
     * null values.
     */
    override fun toJson(writer: JsonWriter, couponApiModel: CouponApiModel?) {
        if (couponApiModel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, including the nullable ones, so the output always has
        // the same fourteen keys in the same order as options.
        writer.apply {
            beginObject()
            name("id")
            intAdapter.toJson(writer, couponApiModel.id)
            name("name")
            stringAdapter.toJson(writer, couponApiModel.name)
            name("isQuarterly")
            booleanAdapter.toJson(writer, couponApiModel.isQuarterly)
            name("discount")
            doubleAdapter.toJson(writer, couponApiModel.discount)
            name("discountType")
            stringAdapter.toJson(writer, couponApiModel.discountType)
            name("active")
            booleanAdapter.toJson(writer, couponApiModel.active)
            name("redeemed")
            booleanAdapter.toJson(writer, couponApiModel.redeemed)
            name("availableFrom")
            dateAdapter.toJson(writer, couponApiModel.availableFrom)
            name("availableUntil")
            dateAdapter.toJson(writer, couponApiModel.availableUntil)
            name("redeemDate")
            dateAdapter.toJson(writer, couponApiModel.redeemDate)
            name("code")
            eanCodeAdapter.toJson(writer, couponApiModel.eanCode)
            name("isFlash")
            flashAdapter.toJson(writer, couponApiModel.flash)
            name("daysDifference")
            daysAdapter.toJson(writer, couponApiModel.days)
            name("optionalStickerText")
            eanCodeAdapter.toJson(writer, couponApiModel.optionalStickerText)
            endObject()
        }
    }

    /**
     * The capacity of 36 is exactly the length of "GeneratedJsonAdapter(CouponApiModel)": 21 plus
     * 14 plus 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CouponApiModel").append(')')
    }
}
