/*
 * Converts the shopping-list JSON object, whose only key is "products", to and from
 * GetShoppingListResponse. Parsing of each list element is handed to the list adapter that the
 * Moshi instance supplies. Any other keys are skipped. The products array is required: a null
 * value or a missing key throws.
 */
package com.dalretix.casaametller.data.api.response.purchasesList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetShoppingListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetShoppingListResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("products")

    /**
     * Built from the parameterized type List<GetShoppingResponse>, so each element is parsed by
     * whichever GetShoppingResponse adapter the Moshi instance resolves.
     */
    private val nullableListOfGetShoppingResponseAdapter: JsonAdapter<List<GetShoppingResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetShoppingResponse::class.java
            ), emptySet(), "products"
        )

    override fun fromJson(reader: JsonReader): GetShoppingListResponse {
        reader.beginObject()

        var products: List<GetShoppingResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An empty array is accepted as an empty list, but "products": null throws
                // unexpectedNull.
                0 -> products = nullableListOfGetShoppingResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "products",
                        "products",
                        reader
                    )
            }
        }
        reader.endObject()
        // Reached without a products value only if the key never appeared, and then
        // missingProperty is thrown.
        return GetShoppingListResponse(
            products ?: throw Util.missingProperty("products", "products", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: GetShoppingListResponse?) {
        // A null response is rejected; wrap the adapter with nullSafe() to allow it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("products")
        nullableListOfGetShoppingResponseAdapter.toJson(writer, response.products)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetShoppingListResponse)"
    }
}
