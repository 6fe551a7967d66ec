/*
 * Converts DeleteProductInfoResponse to and from a JSON object with a single status key. fromJson
 * walks the object's keys, matches each one against options and hands the value to stringAdapter,
 * while toJson writes the key and value back. Both directions reject null: a JSON null status, a
 * missing status key or a null response object all end in an exception rather than a partial
 * result.
 */
package com.dalretix.casaametller.data.api.response.productinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteProductInfoResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<DeleteProductInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): DeleteProductInfoResponse {
        var status: String? = null
            reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for status and -1 for any other key, whose name and value are
            // skipped so that extra fields are tolerated; if status is repeated, the later value
            // overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> status = this.stringAdapter.fromJson(reader) ?: throw Util
                        .unexpectedNull("status", "status", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteProductInfoResponse(
                status = status ?: throw Util.missingProperty("status", "status",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, deleteProductInfoResponse: DeleteProductInfoResponse?) {
        if (deleteProductInfoResponse == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
            writer.beginObject()
        writer.name("status")
        this.stringAdapter.toJson(writer, deleteProductInfoResponse.status)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(47)
        return sb.append("GeneratedJsonAdapter(").append("DeleteProductInfoResponse")
                .append(')')
                .toString()
    }
}
