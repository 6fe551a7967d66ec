/*
 * Converts RegisterRequest to and from a JSON object with seven keys, handing each nested value to
 * an adapter fetched from the Moshi instance passed in. Parsing gathers fields into locals while
 * looping over the object and checks the required ones only after endObject, so a missing key
 * fails with missingProperty while an explicit null fails at once with unexpectedNull. A bit mask
 * records whether gdpr was read: if it was, the plain constructor is called; if not, a reflected
 * Kotlin default-arguments constructor is used and cached in constructorRef. Writing emits all
 * seven keys in a fixed order.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequest>() {
    /**
     * selectName returns the position in this list, so the when branches in fromJson must keep the
     * same indexes; position 5 is the JSON key "shop", which fills favouriteShop.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "password", "contactInfo", "language", "subscriptions", "shop", "gdpr")

    /**
     * One String adapter serves firstName, password and language; the third argument only names
     * the field it was requested for.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val contactInfoAdapter: JsonAdapter<RegisterRequest.ContactInfo> = moshi.adapter(RegisterRequest.ContactInfo::class.java, emptySet(), "contactInfo")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "subscriptions")

    private val favouriteShopAdapter: JsonAdapter<RegisterRequest.FavouriteShop> = moshi.adapter(RegisterRequest.FavouriteShop::class.java, emptySet(), "favouriteShop")

    /**
     * Filled on the first parse that lacks gdpr and reused afterwards; Volatile makes a write from
     * one thread visible to readers on other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterRequest>? = null

    override fun fromJson(reader: JsonReader): RegisterRequest {
        var gdpr: Boolean? = false

        return reader.run {
            beginObject()
            // Mask of constructor parameters that still need their default: -1 sets every bit, and
            // only bit 6 (0x40, gdpr) is ever cleared.
            var result: Int = -1

            var firstName: String? = null
            var password: String? = null
            var contactInfo: RegisterRequest.ContactInfo? = null
            var language: String? = null
            var subscriptions: Boolean? = null
            var favouriteShop: RegisterRequest.FavouriteShop? = null

            while (hasNext()) {
                // Duplicate keys are not rejected; a later value overwrites the earlier one.
                when (selectName(options)) {
                    0 -> firstName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstName", "firstName", reader)
                    1 -> password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("password", "password", reader)
                    2 -> contactInfo = contactInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contactInfo", "contactInfo", reader)
                    3 -> language = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("language", "language", reader)
                    4 -> subscriptions = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
                    // The only property read here without a null check, so an explicit null leaves
                    // favouriteShop null.
                    5 -> favouriteShop = favouriteShopAdapter.fromJson(reader)
                    6 -> {
                        gdpr = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("gdpr", "gdpr", reader)
                        // Clear the default-value bit of gdpr (parameter 6)
                        result = result and 0x40.inv()
                    }
                    -1 -> { // Unknown name, skip.
                        // selectName returns -1 without consuming an unmatched name, so the name
                        // must be skipped before its value.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()

            // gdpr was present, so no default value is needed
            if (result == 0x40.inv()) {
                // With gdpr read, result is -1 with bit 0x40 cleared, that is 0xFFFFFFBF or -65,
                // which equals 0x40.inv(); gdpr was then assigned a non-null value, so the ?:
                // false branch is not reached.
                return RegisterRequest(
                    firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                    password = password ?: throw Util.missingProperty("password", "password", reader),
                    contactInfo = contactInfo ?: throw Util.missingProperty("contactInfo", "contactInfo", reader),
                    language = language ?: throw Util.missingProperty("language", "language", reader),
                    subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader),
                    favouriteShop = favouriteShop,
                    gdpr = gdpr ?: false
                )
            }

            // Reached when gdpr is absent and result is still -1; the lookup names the seven
            // property types plus the Int mask and the marker type of Kotlin's synthetic
            // default-arguments constructor.
            val constructor: Constructor<RegisterRequest> = constructorRef
                ?: RegisterRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    RegisterRequest.ContactInfo::class.java, String::class.java,
                    Boolean::class.java,
                    RegisterRequest.FavouriteShop::class.java,
                    Boolean::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            // A mask with bit 6 set makes the constructor replace the gdpr argument with the
            // class's declared default, and the trailing null fills the marker parameter; a
            // missing required field still throws before newInstance runs.
            return constructor.newInstance(
                firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                password ?: throw Util.missingProperty("password", "password", reader),
                contactInfo ?: throw Util.missingProperty("contactInfo", "contactInfo", reader),
                language ?: throw Util.missingProperty("language", "language", reader),
                subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader),
                favouriteShop,
                gdpr,
                result,
                null
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: RegisterRequest?) {
        writer.run {
            // Nulls are refused, so callers writing a nullable value must wrap the adapter with
            // nullSafe(), as the message says.
            if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

            beginObject()
            name("firstName"); stringAdapter.toJson(this, value.firstName)
            name("password"); stringAdapter.toJson(this, value.password)
            name("contactInfo"); contactInfoAdapter.toJson(this, value.contactInfo)
            name("language"); stringAdapter.toJson(this, value.language)
            name("subscriptions"); booleanAdapter.toJson(this, value.subscriptions)
            // Written under "shop", the same key fromJson reads into favouriteShop, so output
            // parses back into the same field.
            name("shop"); favouriteShopAdapter.toJson(this, value.favouriteShop)
            name("gdpr"); booleanAdapter.toJson(this, value.gdpr)
            endObject()
        }
    }


    /**
     * Capacity 37 is the exact output length: 21 for "GeneratedJsonAdapter(", 15 for
     * "RegisterRequest" and 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("RegisterRequest")
        append(')')
    }
}
