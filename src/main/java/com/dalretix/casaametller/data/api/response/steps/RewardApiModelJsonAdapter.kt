/*
 * Converts RewardApiModel to and from a JSON object with the keys id, image, name, description and
 * points. fromJson collects each known key into a nullable local and skips unknown keys. Only
 * after endObject does it check that every required field arrived. toJson writes all five keys in
 * a fixed order, and it writes the name key even when name is null.
 */
package com.dalretix.casaametller.data.api.response.steps

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class RewardApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RewardApiModel>() {
    /**
     * The index order here matches the when branches in fromJson: 0 id, 1 image, 2 name, 3
     * description, 4 points. Reordering one without the other mixes up fields.
     */
    private val options: Options = Options.of("id", "image", "name", "description", "points")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )
    /**
     * Shared by image and description, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "image",
        )
    /**
     * A separate nullable adapter, so name has no null check, unlike the stringAdapter fields.
     */
    private val nameAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    override fun fromJson(reader: JsonReader): RewardApiModel {
        var id: Int? = null
        var image: String? = null
        var name: String? = null
        var description: String? = null
        var steps: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 ->
                    image =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "image",
                            "image",
                            reader,
                        )

                // There is no null check here, and name is not required when the object is built.
                2 -> name = nameAdapter.fromJson(reader)
                3 ->
                    description =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "description",
                            "description",
                            reader,
                        )

                // The JSON key is "points" but the value lands in steps, so the error cites both
                // names.
                4 ->
                    steps = intAdapter.fromJson(reader) ?: throw unexpectedNull("steps", "points", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null here never appeared in the JSON. For example, an object
        // with only id and image fails on description, because name is not checked.
        return RewardApiModel(
            id = id ?: throw missingProperty("id", "id", reader),
            image = image ?: throw missingProperty("image", "image", reader),
            name = name,
            description = description ?: throw missingProperty("description", "description", reader),
            steps = steps ?: throw missingProperty("steps", "points", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RewardApiModel?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("points")
        intAdapter.toJson(writer, value_.steps)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"RewardApiModel"})"
}
