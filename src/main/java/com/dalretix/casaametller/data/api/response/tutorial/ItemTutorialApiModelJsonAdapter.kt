/*
 * Converts ItemTutorialApiModel to and from JSON with Moshi. Reading walks the object once and
 * matches each key against a fixed name table. It fills local variables that feed the constructor
 * at the end. Writing emits the same five keys in a fixed order, using three delegate adapters
 * from the Moshi instance.
 */
package com.dalretix.casaametller.data.api.response.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ItemTutorialApiModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ItemTutorialApiModel>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "image",
            "deeplink",
            "externalBrowser",
            "background"
        )

    private val idAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id"
        )
    /**
     * Shared by image, deeplink and background, since all three have the same type.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "image"
        )

    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "externalBrowser"
        )

    override fun fromJson(`reader`: JsonReader): ItemTutorialApiModel {
        `reader`.beginObject()
        var _id: Int? = null
        var _image: String? = null
        var _deepLink: String? = null
        var _externalBrowser: Boolean? = null
        var _background: String? = null

        // Every field is optional: a key that never appears leaves its variable null, and a
        // repeated key keeps the last value read. For {"id":3,"extra":true}, id becomes 3, extra
        // is skipped and the other four stay null.
        while (`reader`.hasNext()) {
            when (`reader`.selectName(options)) {
                0 -> {
                    _id = idAdapter.fromJson(`reader`)
                }
                1 -> {
                    _image = stringAdapter.fromJson(`reader`)
                }
                2 -> {
                    _deepLink = stringAdapter.fromJson(`reader`)
                }
                3 -> {
                    _externalBrowser = booleanAdapter.fromJson(`reader`)
                }
                4 -> {
                    _background = stringAdapter.fromJson(`reader`)
                }
                -1 -> {
                    // selectName does not consume an unknown name, so both the name and its value
                    // must be skipped before the loop can go on.
                    `reader`.skipName()
                    `reader`.skipValue()
                }
            }
        }
        `reader`.endObject()
        return ItemTutorialApiModel(
            id = _id,
            image = _image,
            deepLink = _deepLink,
            externalBrowser = _externalBrowser,
            background = _background
        )
    }

    /**
     * Null members are still passed to the delegates; whether they appear in the output depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(`writer`: JsonWriter, value_: ItemTutorialApiModel?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        `writer`.beginObject()
        `writer`.name("id")
        idAdapter.toJson(`writer`, value_.id)
        `writer`.name("image")
        stringAdapter.toJson(`writer`, value_.image)
        `writer`.name("deeplink")
        stringAdapter.toJson(`writer`, value_.deepLink)
        `writer`.name("externalBrowser")
        booleanAdapter.toJson(`writer`, value_.externalBrowser)
        `writer`.name("background")
        stringAdapter.toJson(`writer`, value_.background)
        `writer`.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ItemTutorialApiModel").append(')')
    }
}
