/*
 * Reads and writes the root of the configuration JSON, which has a single "configApp" key, handing
 * the nested object to whatever ConfigApp adapter Moshi returns. fromJson skips any other keys and
 * requires configApp to be present and non-null. toJson writes the value back under the same key.
 */
package com.dalretix.casaametller.data.api.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
    /**
     * selectName gives 0 for "configApp" and -1 for any other key, which is then skipped along
     * with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("configApp")

    private val configAppAdapter: JsonAdapter<ConfigResponse.ConfigApp> = moshi.adapter(ConfigResponse.ConfigApp::class.java,
            emptySet(), "configApp")

    override fun fromJson(reader: JsonReader): ConfigResponse {
        var configApp: ConfigResponse.ConfigApp? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A configApp key holding a JSON null fails here. A document with no configApp
                // key, such as {"other":1}, is read through and then fails at missingProperty
                // below.
                0 -> configApp = configAppAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configApp", "configApp",
                        reader)
            }
        }
        reader.endObject()
        val configResponse = ConfigResponse(
            configApp ?: throw Util.missingProperty("configApp", "configApp", reader)
        )
        return configResponse
    }

    override fun toJson(writer: JsonWriter, response: ConfigResponse?) {
        // A null ConfigResponse cannot be written; to get a JSON null, wrap the adapter with
        // nullSafe().
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("configApp")
        configAppAdapter.toJson(writer, response.configApp)
        writer.endObject()
    }

    /**
     * Capacity 36 equals 21 characters of "GeneratedJsonAdapter(", 14 of "ConfigResponse" and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("ConfigResponse")
        append(')')
    }
}
