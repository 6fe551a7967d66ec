/*
 * Maps GetTicketJsonResponse to and from a JSON object whose six keys are all required. fromJson
 * reads the keys in any order and matches each against options. It uses one Int, one String and
 * one Double adapter for the three value kinds and rejects explicit JSON nulls immediately.
 * Unrecognized keys are skipped, and an absent key is reported only once the object is closed.
 * toJson emits all six keys in declaration order.
 */
package com.dalretix.casaametller.data.api.response.tickets

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetTicketJsonResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetTicketJsonResponse>() {
    /**
     * Positions 0 to 5 here must stay aligned with the when branches in fromJson.
     */
    private val options: Options =
        Options.of(
            "id",
            "codigoArticulo",
            "nombreArticulo",
            "cantidad",
            "precio",
            "importe",
        )
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )
    /**
     * Serves both codigoArticulo and nombreArticulo.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "codigoArticulo",
        )
    /**
     * Serves cantidad, precio and importe, so a value such as 1.5 is kept as a Double.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.java,
            emptySet(),
            "cantidad",
        )

    override fun fromJson(reader: JsonReader): GetTicketJsonResponse {
        var id: Int? = null
        var codigoArticulo: String? = null
        var nombreArticulo: String? = null
        var cantidad: Double? = null
        var precio: Double? = null
        var importe: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                // A JSON null for any field throws unexpectedNull at once, naming both the Kotlin
                // property and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 ->
                    codigoArticulo =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "codigoArticulo",
                            "codigoArticulo",
                            reader,
                        )

                2 ->
                    nombreArticulo =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "nombreArticulo",
                            "nombreArticulo",
                            reader,
                        )

                3 ->
                    cantidad =
                        doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "cantidad",
                            "cantidad",
                            reader,
                        )

                4 -> precio = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("precio", "precio", reader)
                5 -> importe = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("importe", "importe", reader)
                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields in the
                    // response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in parameter order, so when several keys are absent the first missing
        // one, counting from id, is reported.
        return GetTicketJsonResponse(
            id = id ?: throw missingProperty("id", "id", reader),
            codigoArticulo = codigoArticulo ?: throw missingProperty("codigoArticulo", "codigoArticulo", reader),
            nombreArticulo = nombreArticulo ?: throw missingProperty("nombreArticulo", "nombreArticulo", reader),
            cantidad = cantidad ?: throw missingProperty("cantidad", "cantidad", reader),
            precio = precio ?: throw missingProperty("precio", "precio", reader),
            importe = importe ?: throw missingProperty("importe", "importe", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetTicketJsonResponse?,
    ) {
        // A null instance cannot be written by this adapter; nullable output needs the adapter
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("codigoArticulo")
        stringAdapter.toJson(writer, value_.codigoArticulo)
        writer.name("nombreArticulo")
        stringAdapter.toJson(writer, value_.nombreArticulo)
        writer.name("cantidad")
        doubleAdapter.toJson(writer, value_.cantidad)
        writer.name("precio")
        doubleAdapter.toJson(writer, value_.precio)
        writer.name("importe")
        doubleAdapter.toJson(writer, value_.importe)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names the target class.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"GetTicketJsonResponse"})"
}
