/*
 * Reads and writes LoginResponse as a JSON object with the keys userId, appuser, token and
 * salesforceId. fromJson collects each recognised key into a local slot, skips anything else and
 * constructs the response after endObject. toJson emits all four keys in that order. userId,
 * appuser and token are required and non-null, while salesforceId may be absent or null. Both
 * delegate String adapters come from the Moshi instance passed at construction.
 */
package com.dalretix.casaametller.data.api.response.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {

    /**
     * The index order here drives the when branches below: token is 2 and salesforceId is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "appuser", "token", "salesforceId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val salesForceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "salesForceId")

    /**
     * 35 is the exact length: 21 for the prefix, 13 for LoginResponse and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginResponse {
        reader.beginObject()
        var userId: String? = null
        var appuser: String? = null
        var authToken: String? = null
        var salesForceId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                1 -> appuser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appuser", "appuser", reader)
                // Errors name both the Kotlin property and the JSON key, so a null token reports
                // authToken and token.
                2 -> authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authToken", "token", reader)
                // There is no null check here, so a salesforceId set to null, or left out, becomes
                // a null salesForceId.
                3 -> salesForceId = salesForceIdAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"userId":"u","appuser":"a"} the loop ends with authToken still null, so
        // missingProperty throws for authToken/token.
        return LoginResponse(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            appuser = appuser ?: throw Util.missingProperty("appuser", "appuser", reader),
            authToken = authToken ?: throw Util.missingProperty("authToken", "token", reader),
            salesForceId = salesForceId
        )
    }

    override fun toJson(writer: JsonWriter, response: LoginResponse?) {
        // Null is rejected, so wrap this adapter with nullSafe() to write null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, response.userId)
        writer.name("appuser")
        stringAdapter.toJson(writer, response.appuser)
        writer.name("token")
        stringAdapter.toJson(writer, response.authToken)
        // salesforceId is written on every call, whether or not it is null.
        writer.name("salesforceId")
        salesForceIdAdapter.toJson(writer, response.salesForceId)
        writer.endObject()
    }
}
