/*
 * Reads and writes promotion JSON objects as PromotionApiModel. Keys are matched against a fixed
 * option list, and each one goes through a typed adapter built once from the Moshi instance.
 * fromJson collects values in local variables and builds the model only after the object is
 * closed. id, description, dateStart, dateEnd and haveStore are required: an explicit null or a
 * missing key throws. primaryLine, secondaryLine, symbol, promoPrice and isFromYourGroup may be
 * null or absent. toJson writes the same JSON keys that fromJson reads.
 */
package com.dalretix.casaametller.data.api.response.promotions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromotionApiModel>() {
    /**
     * The position of each name is the index that selectName returns, and it picks the branch in
     * fromJson. Adding or reordering names means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "primaryLine",
        "secondaryLine",
        "symbol",
        "description",
        "dateStart",
        "dateEnd",
        "promoPrice",
        "isFromYourGroup",
        "haveStore"
    )

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
    /**
     * One adapter serves primaryLine, secondaryLine and symbol, so a JSON null for any of them is
     * kept as a Kotlin null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "primaryLine")
    /**
     * This adapter is reused for description, dateStart and dateEnd, in both directions.
     */
    private val descriptionAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "description")
    private val priceAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "price")
    private val groupAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "group")
    private val hasShopAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasShop")

    /**
     * Each key overwrites its local variable, so if a key appears twice the last value wins.
     */
    override fun fromJson(reader: JsonReader): PromotionApiModel {
        reader.beginObject()

        var id: Int? = null
        var primaryLine: String? = null
        var secondaryLine: String? = null
        var symbol: String? = null
        var description: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var price: Double? = null
        var group: Boolean? = null
        var hasShop: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped as a name and then a value, so the next hasNext
                    // sees the following key and not the leftover value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit "id": null fails here with unexpectedNull, which names both the
                    // Kotlin property and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    primaryLine = stringAdapter.fromJson(reader)
                }

                2 -> {
                    secondaryLine = stringAdapter.fromJson(reader)
                }

                3 -> {
                    symbol = stringAdapter.fromJson(reader)
                }

                4 -> {
                    description = descriptionAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }

                5 -> {
                    startDate = descriptionAdapter.fromJson(reader)
                    // The property startDate is stored under the JSON key "dateStart", and both
                    // names are reported in the error.
                    if (startDate == null) {
                        throw Util.unexpectedNull("startDate", "dateStart", reader)
                    }
                }

                6 -> {
                    endDate = descriptionAdapter.fromJson(reader)
                    if (endDate == null) {
                        throw Util.unexpectedNull("endDate", "dateEnd", reader)
                    }
                }

                7 -> {
                    // promoPrice and isFromYourGroup have no null check, so a JSON null and an
                    // absent key both leave null.
                    price = priceAdapter.fromJson(reader)
                }

                8 -> {
                    group = groupAdapter.fromJson(reader)
                }

                9 -> {
                    hasShop = hasShopAdapter.fromJson(reader)
                    if (hasShop == null) {
                        throw Util.unexpectedNull("hasShop", "haveStore", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Required values that never appeared throw missingProperty here. For example,
        // {"id":5,"description":"d","dateStart":"a","dateEnd":"b"} fails on hasShop/"haveStore",
        // even though the other required keys are present.
        return PromotionApiModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            primaryLine = primaryLine,
            secondaryLine = secondaryLine,
            symbol = symbol,
            description = description ?: throw Util.missingProperty("description", "description", reader),
            startDate = startDate ?: throw Util.missingProperty("startDate", "dateStart", reader),
            endDate = endDate ?: throw Util.missingProperty("endDate", "dateEnd", reader),
            price = price,
            group = group,
            hasShop = hasShop ?: throw Util.missingProperty("hasShop", "haveStore", reader)
        )
    }

    /**
     * The fields are written in the same order as the options and under the same JSON keys, so the
     * output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, model: PromotionApiModel?) {
        // A null model is rejected; callers needing nullable output must wrap this adapter with
        // nullSafe().
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, model.id)
        writer.name("primaryLine")
        stringAdapter.toJson(writer, model.primaryLine)
        writer.name("secondaryLine")
        stringAdapter.toJson(writer, model.secondaryLine)
        writer.name("symbol")
        stringAdapter.toJson(writer, model.symbol)
        writer.name("description")
        descriptionAdapter.toJson(writer, model.description)
        writer.name("dateStart")
        descriptionAdapter.toJson(writer, model.startDate)
        writer.name("dateEnd")
        descriptionAdapter.toJson(writer, model.endDate)
        writer.name("promoPrice")
        priceAdapter.toJson(writer, model.price)
        writer.name("isFromYourGroup")
        groupAdapter.toJson(writer, model.group)
        writer.name("haveStore")
        hasShopAdapter.toJson(writer, model.hasShop)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PromotionApiModel)"
    }
}
