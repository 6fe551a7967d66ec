/*
 * Reads and writes TicketApiModel objects. It reads id as a primitive int and hands the nested
 * cabecera and totales objects to whatever adapters Moshi returns for HeaderApiModel and
 * TotalsApiModel. fromJson collects each field into a nullable local, so keys may arrive in any
 * order, and it builds the model only after endObject.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TicketApiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketApiModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idTicket", "cabecera", "totales")

    /**
     * The adapter is requested for the primitive int type, matching the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val headerAdapter: JsonAdapter<HeaderApiModel> = moshi.adapter(HeaderApiModel::class.java,
        emptySet(), "header")

    private val totalsAdapter: JsonAdapter<TotalsApiModel> = moshi.adapter(TotalsApiModel::class.java,
        emptySet(), "totals")

    override fun fromJson(reader: JsonReader): TicketApiModel {
        reader.beginObject()
        var id: Int? = null
        var header: HeaderApiModel? = null
        var totals: TotalsApiModel? = null
        // A repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "idTicket", reader)
                // The nested adapter consumes the entire cabecera object, leaving the reader at
                // the next key of this ticket.
                1 -> header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("header", "cabecera", reader)
                2 -> totals = totalsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totals", "totales", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field that never appeared throws missingProperty with its Kotlin and JSON
        // names; for example, an object lacking totales fails naming totals and totales.
        return TicketApiModel(
            id = id ?: throw Util.missingProperty("id", "idTicket", reader),
            header = header ?: throw Util.missingProperty("header", "cabecera", reader),
            totals = totals ?: throw Util.missingProperty("totals", "totales", reader)
        )
    }

    override fun toJson(writer: JsonWriter, model: TicketApiModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idTicket")
        intAdapter.toJson(writer, model.id)
        writer.name("cabecera")
        headerAdapter.toJson(writer, model.header)
        writer.name("totales")
        totalsAdapter.toJson(writer, model.totals)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TicketApiModel)"
}
