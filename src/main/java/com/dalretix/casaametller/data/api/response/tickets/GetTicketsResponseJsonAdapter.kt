/*
 * Parses and writes the tickets response object with keys "saved" and "tickets". fromJson records
 * in a bit mask whether "saved" appeared. It then builds the object through the primary
 * constructor or through Kotlin's default-argument constructor, so an absent saved gets its
 * declared default while an explicit null is kept. The reflected constructor is looked up once and
 * cached.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetTicketsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTicketsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("saved", "tickets")

    private val savedAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "totalSaved")

    private val ticketsAdapter: JsonAdapter<List<TicketApiModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        TicketApiModel::class.java), emptySet(), "tickets")

    /**
     * Set by whichever call first needs it; two racing calls only repeat the lookup and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetTicketsResponse>? = null

    override fun fromJson(reader: JsonReader): GetTicketsResponse {
        reader.beginObject()
        var saved: Double? = 0.0
        var tickets: List<TicketApiModel>? = null
        // All bits set means every defaultable parameter still uses its default; bit 0 stands for
        // totalSaved.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    saved = savedAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, marking saved as given even when its value
                    // was null.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    tickets = ticketsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tickets", "tickets",
                        reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"saved":null,"tickets":[]} leaves mask0 at -2 and yields totalSaved null,
        // while {"tickets":[]} leaves it at -1 and takes the else branch.
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return GetTicketsResponse(
                totalSaved = saved,
                tickets = tickets ?: throw Util.missingProperty("tickets", "tickets", reader)
            )
        } else {
            val localConstructor = constructorRef ?:
            GetTicketsResponse::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The trailing null is the marker argument, and mask0 with bit 0 set makes the
            // constructor ignore saved and use 0.0.
            return localConstructor.newInstance(
                saved,
                tickets ?: throw Util.missingProperty("tickets", "tickets", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, response: GetTicketsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("saved")
        savedAdapter.toJson(writer, response.totalSaved)
        writer.name("tickets")
        ticketsAdapter.toJson(writer, response.tickets)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetTicketsResponse)"
}
