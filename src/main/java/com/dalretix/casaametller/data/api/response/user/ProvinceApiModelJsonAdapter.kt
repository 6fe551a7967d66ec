/*
 * Converts ProvinceApiModel to and from JSON with Moshi, where both id and name are required
 * strings. fromJson reads keys in any order into nullable locals, then builds the model only if
 * both were seen. toJson writes id then name, and one String adapter serves both fields.
 */
package com.dalretix.casaametller.data.api.response.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProvinceApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProvinceApiModel>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "name"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id"
        )

    override fun fromJson(`reader`: JsonReader): ProvinceApiModel {
        `reader`.beginObject()
        var _id: String? = null
        var _name: String? = null

        while (`reader`.hasNext()) {
            when (`reader`.selectName(options)) {
                // A key present with JSON null fails here with unexpectedNull, while a key that
                // never appears fails later with missingProperty, so both cases throw, with
                // different messages.
                0 -> {
                    _id = stringAdapter.fromJson(`reader`) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        `reader`
                    )
                }
                1 -> {
                    _name = stringAdapter.fromJson(`reader`) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        `reader`
                    )
                }
                -1 -> {
                    // Unknown keys are skipped, so extra fields from the server do not break
                    // parsing.
                    `reader`.skipName()
                    `reader`.skipValue()
                }
            }
        }
        `reader`.endObject()
        // For {"name":"A"}, _id is still null here, so the id check throws before any object is
        // built.
        return ProvinceApiModel(
            id = _id ?: throw Util.missingProperty("id", "id", `reader`),
            name = _name ?: throw Util.missingProperty("name", "name", `reader`)
        )
    }

    override fun toJson(`writer`: JsonWriter, value_: ProvinceApiModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        `writer`.beginObject()
        `writer`.name("id")
        stringAdapter.toJson(`writer`, value_.id)
        `writer`.name("name")
        stringAdapter.toJson(`writer`, value_.name)
        `writer`.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProvinceApiModel").append(')')
    }
}
