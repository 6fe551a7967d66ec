/*
 * Reads and writes RegisterRequest.FavouriteShop as a JSON object with a single required, non-null
 * key, code; any other key is skipped when parsing.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterRequest_FavouriteShopJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequest.FavouriteShop>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "code")


    override fun fromJson(reader: JsonReader): RegisterRequest.FavouriteShop {
        return reader.run {
            beginObject()

            var code: String? = null

            while (hasNext()) {
                when (selectName(options)) {
                    // An explicit null throws here, while an absent code is detected only after
                    // endObject.
                    0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    -1 -> { // Unknown name, skip.
                        // selectName does not consume an unmatched name, so the name is skipped
                        // before its value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // If code never appeared, missingProperty is thrown here, after the whole object has
            // been consumed.
            return RegisterRequest.FavouriteShop(
                code = code ?: throw Util.missingProperty("code", "code", reader)
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: RegisterRequest.FavouriteShop?) {
        writer.run {
            // Nulls are refused; wrap the adapter with nullSafe() to write a null shop.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

            beginObject()
            name("code"); stringAdapter.toJson(this, value.code)
            endObject()
        }
    }


    /**
     * Capacity 51 is 21 for "GeneratedJsonAdapter(", 29 for "RegisterRequest.FavouriteShop" and 1
     * for ")".
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("RegisterRequest.FavouriteShop")
        append(')')
    }
}
