/*
 * Reads and writes a single shopping entry object with the keys "completed" and "productName".
 * Both values are optional: an explicit null and a missing key both leave the field null, so
 * fromJson never throws for absent data. Unrecognized keys are skipped. toJson writes both keys
 * back in the same order.
 */
package com.dalretix.casaametller.data.api.response.purchasesList

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetShoppingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetShoppingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "completed",
        "productName"
    )

    /**
     * The boxed Boolean type is used so that a JSON null can be held as null rather than forced to
     * false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "completed"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "productName"
    )

    override fun fromJson(reader: JsonReader): GetShoppingResponse {
        reader.beginObject()

        var completed: Boolean? = null
        var productName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // There is no null check on either branch, unlike the required fields in the other
                // adapters. For example, {"productName":"milk"} yields completed = null.
                0 -> completed = nullableBooleanAdapter.fromJson(reader)
                1 -> productName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Fields that were never seen are simply passed as null, with no missingProperty check.
        return GetShoppingResponse(
            completed = completed,
            productName = productName,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        response: GetShoppingResponse?
    ) {
        // A null response is rejected; use nullSafe() for nullable values.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, response.completed)
        writer.name("productName")
        nullableStringAdapter.toJson(writer, response.productName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetShoppingResponse)"
    }
}
