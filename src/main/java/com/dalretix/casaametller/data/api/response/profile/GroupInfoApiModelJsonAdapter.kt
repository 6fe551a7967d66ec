/*
 * Converts GroupInfoApiModel to and from a JSON object with a single optional name key, using one
 * nullable string adapter in both directions.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupInfoApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<GroupInfoApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(capacity = 39) {
        append("GeneratedJsonAdapter(").append("GroupInfoApiModel").append(')')
    }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): GroupInfoApiModel {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Any key other than name returns -1 and is skipped along with its value; a missing or
            // null name leaves name null instead of failing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return GroupInfoApiModel(
                name = name,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupInfoApiModel?) {
        // Writing needs a non-null model, but a null name inside it is passed on to the string
        // adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
