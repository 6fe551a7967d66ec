/*
 * Converts JSON objects to and from GetProductsToRateResponse, handing each field to an adapter
 * fetched once from the Moshi instance at construction. fromJson keeps one nullable local per
 * field and fills it as names match. It builds the object only after endObject, so key order in
 * the JSON does not matter. The nested store object is parsed by the StoreResponse adapter, so
 * null or missing fields inside it fail there. toJson writes the four keys in a fixed order.
 */
package com.dalretix.casaametller.data.api.response.productOpinion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetProductsToRateResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetProductsToRateResponse>() {
    /**
     * Positions here are the numbers selectName returns, so 0 is id and 3 is store; reordering
     * these names requires matching changes in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "productName", "date",
            "store")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * One String adapter serves both productName and date; the name argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "productName")

    private val storeResponseAdapter: JsonAdapter<StoreResponse> =
            moshi.adapter(StoreResponse::class.java, emptySet(), "store")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("GetProductsToRateResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetProductsToRateResponse {
        var id: Int? = null
        var productName: String? = null
        var date: String? = null
        var store: StoreResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once, and a repeated key simply overwrites
                // the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> productName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("productName", "productName", reader)
                2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                3 -> store = storeResponseAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("store", "store", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the four keys is absent, this throws, naming the first missing key in the
        // order listed.
        return GetProductsToRateResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                productName = productName ?: throw Util.missingProperty("productName",
                        "productName", reader),
                date = date ?: throw Util.missingProperty("date", "date", reader),
                store = store ?: throw Util.missingProperty("store", "store", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetProductsToRateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("productName")
        stringAdapter.toJson(writer, value.productName)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("store")
        storeResponseAdapter.toJson(writer, value.store)
        writer.endObject()
    }
}
