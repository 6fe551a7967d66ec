/*
 * Reads and writes the ConfigApp object, the body of the configuration's "configApp" key, by
 * routing transcoder, ratingEnabled and geofencing to delegate adapters obtained from Moshi.
 * fromJson walks the object once into nullable locals and ignores unknown keys. It builds
 * ConfigApp only after endObject, so all three keys are required. toJson writes the same three
 * keys in the same order.
 */
package com.dalretix.casaametller.data.api.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigResponse_ConfigAppJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse.ConfigApp>() {
    /**
     * Index order here fixes the when branches in fromJson: 0 is transcoder, 1 is ratingEnabled
     * and 2 is geofencing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transcoder", "ratingEnabled", "geofencing")

    private val transcoderAdapter: JsonAdapter<ConfigResponse.ConfigApp.Transcoder> = moshi.adapter(
            ConfigResponse.ConfigApp.Transcoder::class.java, emptySet(), "transcoder")

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, which matches the non-null
     * ratingEnabled property.
     */
    private val ratingEnabledAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "ratingEnabled")

    private val geofencingAdapter: JsonAdapter<ConfigResponse.ConfigApp.Geofencing> = moshi.adapter(
        ConfigResponse.ConfigApp.Geofencing::class.java,
            emptySet(), "geofencing")

    override fun fromJson(reader: JsonReader): ConfigResponse.ConfigApp {
        var transcoder: ConfigResponse.ConfigApp.Transcoder? = null
        // Held as Boolean? so the code can tell an absent key apart from a false value.
        var ratingEnabled: Boolean? = null
        var geofencing: ConfigResponse.ConfigApp.Geofencing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> transcoder = transcoderAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("transcoder", "transcoder", reader)
                // The elvis throw turns a null result into an exception that names the key. A
                // duplicate key keeps the later value.
                1 -> ratingEnabled = ratingEnabledAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("ratingEnabled", "ratingEnabled", reader)
                2 -> geofencing = geofencingAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("geofencing", "geofencing", reader)
            }
        }
        reader.endObject()
        // Required values are checked in argument order, so a body that lacks both transcoder and
        // geofencing reports transcoder first.
        val configApp = ConfigResponse.ConfigApp(
            transcoder ?: throw Util.missingProperty("transcoder", "transcoder", reader),
            ratingEnabled ?: throw Util.missingProperty("ratingEnabled", "ratingEnabled", reader),
            geofencing ?: throw Util.missingProperty("geofencing", "geofencing", reader)
        )
        return configApp
    }

    override fun toJson(writer: JsonWriter, app: ConfigResponse.ConfigApp?) {
        if (app == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transcoder")
        transcoderAdapter.toJson(writer, app.transcoder)
        writer.name("ratingEnabled")
        ratingEnabledAdapter.toJson(writer, app.ratingEnabled)
        writer.name("geofencing")
        geofencingAdapter.toJson(writer, app.geofencing)
        writer.endObject()
    }

    /**
     * Capacity 46 is 21 characters for "GeneratedJsonAdapter(", 24 for "ConfigResponse.ConfigApp"
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("ConfigResponse.ConfigApp")
        append(')')
    }
}
