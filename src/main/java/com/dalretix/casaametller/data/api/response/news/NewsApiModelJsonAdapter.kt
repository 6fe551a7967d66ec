/*
 * Maps a JSON object to NewsApiModel and back with Moshi's streaming API. fromJson makes one pass
 * over the keys and decodes each known one through the image, String or Date delegate built from
 * the constructor's Moshi. It skips the rest and builds the model after endObject. toJson writes
 * image, title, content, url and date in that order. The content key fills description, and every
 * field except image must be present and non-null.
 */
package com.dalretix.casaametller.data.api.response.news

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class NewsApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewsApiModel>() {
    /**
     * image is index 0 here and date is 4, and the when branches in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("image", "title", "content", "url", "date")

    private val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")

    /**
     * 34 = 21 for the prefix + 12 for NewsApiModel + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NewsApiModel").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsApiModel {
        reader.beginObject()
        var image: String? = null
        var title: String? = null
        var description: String? = null
        var url: String? = null
        var date: Date? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check, so an explicit null or a missing image key leaves image
                // null.
                0 -> image = imageAdapter.fromJson(reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // The error names the property description and the JSON key content.
                2 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("description", "content", reader)
                3 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                // The JSON form of the date depends on the Date adapter Moshi supplied, and a null
                // result throws.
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
        // For an object with only image, title and content, url is the first missing slot, so
        // missingProperty reports url.
        return NewsApiModel(
            image = image,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "content", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: NewsApiModel?) {
        // Null input throws, and nullSafe() handles null before this method is reached.
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image")
        imageAdapter.toJson(writer, model.image)
        writer.name("title")
        stringAdapter.toJson(writer, model.title)
        // description goes back out under the content key, so a round trip keeps the JSON names.
        writer.name("content")
        stringAdapter.toJson(writer, model.description)
        writer.name("url")
        stringAdapter.toJson(writer, model.url)
        writer.name("date")
        dateAdapter.toJson(writer, model.date)
        writer.endObject()
    }
}
