/*
 * Converts between a JSON object and NewApiModel using Moshi's streaming reader and writer.
 * fromJson walks the object's keys once and matches each against the five names in options. It
 * decodes each value with one of three delegate adapters taken from the Moshi passed at
 * construction, and builds the model only after endObject. toJson writes the same five keys in a
 * fixed order. Title, content, url and date must be present and non-null, while image may be
 * absent or null.
 */
package com.dalretix.casaametller.data.api.response.homepage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class NewApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewApiModel>() {
    /**
     * Order matters: selectName returns the index of the matched name in this list, so title is 0
     * and date is 4, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content", "image", "url", "date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    /**
     * Capacity 33 is the exact result length: 21 characters for the prefix, 11 for NewApiModel and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NewApiModel").append(')')
    }

    override fun fromJson(reader: JsonReader): NewApiModel {
        reader.beginObject()
        // Each slot stays null until its key is read, and a repeated key overwrites the earlier
        // value.
        var title: String? = null
        var content: String? = null
        var image: String? = null
        var url: String? = null
        var date: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here via unexpectedNull, while an absent
                // key fails only after the loop via missingProperty.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> {
                    // Image is the only field with no null check, so a JSON null or an absent key
                    // leaves it null.
                    image = imageAdapter.fromJson(reader)
                }
                3 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                4 -> date = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in constructor argument order, so an object missing both
        // title and url reports title.
        return NewApiModel(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            image = image,
            url = url ?: throw Util.missingProperty("url", "url", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: NewApiModel?) {
        // Null input is rejected here, so callers that need to write null must wrap this adapter
        // with nullSafe(), which handles null before this method runs.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, model.title)
        writer.name("content")
        stringAdapter.toJson(writer, model.content)
        // The image key is written even when model.image is null, and its value is then whatever
        // imageAdapter emits for null.
        writer.name("image")
        imageAdapter.toJson(writer, model.image)
        writer.name("url")
        stringAdapter.toJson(writer, model.url)
        writer.name("date")
        dateAdapter.toJson(writer, model.date)
        writer.endObject()
    }
}
