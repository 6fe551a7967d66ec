/*
 * Reads and writes a one-field JSON object whose "html" string becomes the html of a
 * GetTicketResponse, handing the string itself to the adapter Moshi supplies for String.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetTicketResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTicketResponse>() {
    /**
     * selectName returns 0 for the "html" key and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("html")

    private val htmlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "html")

    override fun fromJson(reader: JsonReader): GetTicketResponse {
        reader.beginObject()
        var html: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for html fails at once, and if the key repeats, the last value
                // wins.
                0 -> html = htmlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing html key is reported only after endObject, so a GetTicketResponse is never
        // built with a null html.
        return GetTicketResponse(
            html = html ?: throw Util.missingProperty("html", "html", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: GetTicketResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("html")
        htmlAdapter.toJson(writer, response.html)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetTicketResponse)"
}
