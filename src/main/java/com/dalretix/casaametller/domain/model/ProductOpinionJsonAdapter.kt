/*
 * Converts ProductOpinion to and from JSON with Moshi. fromJson collects score and comment in any
 * key order and then builds the object, and toJson writes score followed by comment.
 */
package com.dalretix.casaametller.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductOpinionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductOpinion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("score", "comment")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "score")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "comment")

    override fun fromJson(reader: JsonReader): ProductOpinion {
        reader.beginObject()

        var score: Int? = null
        var comment: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null score is rejected here and an absent one at construction, so every
                // ProductOpinion built here has a score.
                0 -> score = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("score", "score", reader)

                // comment may be null or absent; both leave it null.
                1 -> comment = stringAdapter.fromJson(reader)

                -1 -> {
                    // Both calls are needed because selectName leaves the name unread when it
                    // finds no match.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ProductOpinion(
            score = score ?: throw Util.missingProperty("score", "score", reader),
            comment = comment
        )
    }

    /**
     * Callers that may pass null must wrap this adapter with nullSafe(), or a null value throws
     * before anything is written.
     */
    override fun toJson(writer: JsonWriter, value_: ProductOpinion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("score")
        intAdapter.toJson(writer, value_.score)

        writer.name("comment")
        stringAdapter.toJson(writer, value_.comment)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ProductOpinion").append(')')
    }
}
