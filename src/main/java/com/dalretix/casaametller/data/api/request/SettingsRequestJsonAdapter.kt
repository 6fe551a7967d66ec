/*
 * Converts a SettingsRequest to and from a JSON object with five optional keys: a language string,
 * three booleans and a subscriptions object. Nothing is required. An absent key or a null result
 * leaves the matching field null, so {} yields a request with all five fields null. Three JSON
 * keys carry different property names: "digitalTicket" fills paperTickets, "digitalTicketEmail"
 * fills emailTickets and "digitalVoucher" fills printCoupon. toJson always names all five keys in
 * the same order.
 */
package com.dalretix.casaametller.data.api.request

import com.dalretix.casaametller.data.api.response.profile.SubscriptionsApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for the language and user preference settings request.
 */
internal class SettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsRequest>() {

    /**
     * Positions must match the when branches: 0 language, 1 digitalTicket, 2 digitalTicketEmail, 3
     * digitalVoucher, 4 subscriptions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "language", "digitalTicket", "digitalTicketEmail", "digitalVoucher", "subscriptions"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "language")
    /**
     * The boxed Boolean class is requested so the adapter type matches the nullable Boolean
     * fields; this one adapter serves all three flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "paperTickets")
    /**
     * The subscriptions object is read and written entirely by the adapter Moshi supplies for
     * SubscriptionsApiModel.
     */
    private val subscriptionsApiModelAdapter: JsonAdapter<SubscriptionsApiModel> =
        moshi.adapter(SubscriptionsApiModel::class.java, emptySet(), "subscriptions")

    override fun fromJson(reader: JsonReader): SettingsRequest {
        reader.beginObject()
        var language: String? = null
        var paperTickets: Boolean? = null
        var emailTickets: Boolean? = null
        var printCoupon: Boolean? = null
        var subscriptions: SubscriptionsApiModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // These branches have no null check, so a null result is stored as-is, and a
                // repeated key overwrites the earlier value.
                0 -> language = stringAdapter.fromJson(reader)
                1 -> paperTickets = booleanAdapter.fromJson(reader)
                2 -> emailTickets = booleanAdapter.fromJson(reader)
                3 -> printCoupon = booleanAdapter.fromJson(reader)
                4 -> subscriptions = subscriptionsApiModelAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SettingsRequest(language, paperTickets, emailTickets, printCoupon, subscriptions)
    }

    override fun toJson(writer: JsonWriter, request: SettingsRequest?) {
        // A null request still throws even though every field is optional.
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still passed to their delegate adapters after their names are written,
        // so whether a null appears in the output depends on those adapters and the writer.
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, request.language)
        writer.name("digitalTicket")
        booleanAdapter.toJson(writer, request.paperTickets)
        writer.name("digitalTicketEmail")
        booleanAdapter.toJson(writer, request.emailTickets)
        writer.name("digitalVoucher")
        booleanAdapter.toJson(writer, request.printCoupon)
        writer.name("subscriptions")
        subscriptionsApiModelAdapter.toJson(writer, request.subscriptions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SettingsRequest)"
    }
}
