/*
 * Converts a shop JSON object to a ShopApiModel and back, using Moshi's streaming reader and
 * writer. The constructor asks the Moshi instance for one delegate adapter per value type, and
 * each key is then routed through the delegate that matches its type. fromJson walks the object
 * once and stores values in local variables. It builds the model only after endObject, so checks
 * for required keys run once the whole object has been read. The key list in options is the shared
 * contract: its positions drive the when branches in fromJson, and its names come back in toJson.
 */
package com.dalretix.casaametller.data.api.response.common

import com.dalretix.casaametller.data.api.response.shops.ContactShopApiModel
import com.dalretix.casaametller.data.api.response.shops.OpenDateHourShopApiModel
import com.dalretix.casaametller.data.api.response.shops.OpenDayHourShopApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShopApiModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShopApiModel>() {
    /**
     * Positions in this list are what selectName returns, so each branch number in fromJson must
     * match its key's index here. For example, "long" is index 3 and fills longitude, and
     * "zipcode" is index 8 and fills zipCode. Adding or reordering a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "lat", "long", "distance", "descriptionLong",
        "city", "contacts", "zipcode", "descriptionShort", "openHourList", "images", "address", "specificHourList",
        "code", "icons", "aperturaES", "aperturaCAT", "reformaES", "reformaCAT")

    /**
     * One String adapter serves every text field. The third argument is a field name Moshi can use
     * in error messages; it does not limit the adapter to shopId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "shopId")

    /**
     * Uses the boxed java.lang.Double class so the delegate matches the nullable Double? type
     * shared by lat, long and distance.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    /**
     * Builds the List<ContactShopApiModel> type at runtime with Types.newParameterizedType,
     * because a Kotlin class literal cannot carry generic arguments; the other list adapters do
     * the same.
     */
    private val contactsAdapter: JsonAdapter<List<ContactShopApiModel?>> = moshi.adapter(Types.newParameterizedType(List::class.java, ContactShopApiModel::class.java), emptySet(), "contacts")

    private val openHourListAdapter: JsonAdapter<List<OpenDayHourShopApiModel?>> = moshi.adapter(Types.newParameterizedType(List::class.java, OpenDayHourShopApiModel::class.java), emptySet(), "openHourList")

    /**
     * Shared by images and icons, which are both lists of strings.
     */
    private val stringListAdapter: JsonAdapter<List<String?>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "images")

    private val specificHourListAdapter: JsonAdapter<List<OpenDateHourShopApiModel?>> = moshi.adapter(Types.newParameterizedType(List::class.java, OpenDateHourShopApiModel::class.java), emptySet(), "specificHourList")

    /**
     * Fields assigned without a throw stay null when their key is missing. The five lists
     * contacts, openHourList, images, specificHourList and icons are required. A repeated key
     * overwrites the earlier value, so the last one wins.
     */
    override fun fromJson(reader: JsonReader): ShopApiModel {
        var shopId: String? = null
        var name: String? = null
        var latitude: Double? = null
        var longitude: Double? = null
        var distance: Double? = null
        var descriptionLong: String? = null
        var city: String? = null
        var contacts: List<ContactShopApiModel?>? = null
        var zipCode: String? = null
        var descriptionShort: String? = null
        var openHourList: List<OpenDayHourShopApiModel?>? = null
        var images: List<String?>? = null
        var address: String? = null
        var specificHourList: List<OpenDateHourShopApiModel?>? = null
        var code: String? = null
        var icons: List<String?>? = null
        var aperturaES: String? = null
        var aperturaCAT: String? = null
        var reformaES: String? = null
        var reformaCAT: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a known key and returns its index, or returns -1 for a key not
            // in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Together these drop an unknown key and its whole value, however deeply
                    // nested, so extra keys from the server are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> shopId = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> latitude = doubleAdapter.fromJson(reader)
                3 -> longitude = doubleAdapter.fromJson(reader)
                4 -> distance = doubleAdapter.fromJson(reader)
                5 -> descriptionLong = stringAdapter.fromJson(reader)
                6 -> city = stringAdapter.fromJson(reader)
                // An explicit JSON null for a required list fails here at once. A key that never
                // appears fails later, when the model is built.
                7 -> contacts = contactsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contacts", "contacts", reader)
                8 -> zipCode = stringAdapter.fromJson(reader)
                9 -> descriptionShort = stringAdapter.fromJson(reader)
                10 -> openHourList = openHourListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openHourList", "openHourList", reader)
                11 -> images = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images", reader)
                12 -> address = stringAdapter.fromJson(reader)
                13 -> specificHourList = specificHourListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specificHourList", "specificHourList", reader)
                14 -> code = stringAdapter.fromJson(reader)
                15 -> icons = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icons", "icons", reader)
                16 -> aperturaES = stringAdapter.fromJson(reader)
                17 -> aperturaCAT = stringAdapter.fromJson(reader)
                18 -> reformaES = stringAdapter.fromJson(reader)
                19 -> reformaCAT = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must follow ShopApiModel's constructor
        // parameters. Required lists are checked in argument order: if both contacts and icons are
        // absent, the error names contacts.
        val model = ShopApiModel(
            shopId,
            name,
            latitude,
            longitude,
            distance,
            descriptionLong,
            city,
            contacts ?: throw Util.missingProperty("contacts", "contacts", reader),
            zipCode,
            descriptionShort,
            openHourList ?: throw Util.missingProperty("openHourList", "openHourList", reader),
            images ?: throw Util.missingProperty("images", "images", reader),
            address,
            specificHourList ?: throw Util.missingProperty("specificHourList", "specificHourList", reader),
            code,
            icons ?: throw Util.missingProperty("icons", "icons", reader),
            aperturaES,
            aperturaCAT,
            reformaES,
            reformaCAT
        )
        return model
    }

    override fun toJson(writer: JsonWriter, value_: ShopApiModel?) {
        // A null ShopApiModel cannot be written. A caller that wants a JSON null must wrap this
        // adapter with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the same names fromJson reads, so zipCode goes out as "zipcode"
        // and latitude as "lat", and this adapter can read the output back.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.shopId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("long")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.name("distance")
        doubleAdapter.toJson(writer, value_.distance)
        writer.name("descriptionLong")
        stringAdapter.toJson(writer, value_.descriptionLong)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("contacts")
        contactsAdapter.toJson(writer, value_.contacts)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value_.zipCode)
        writer.name("descriptionShort")
        stringAdapter.toJson(writer, value_.descriptionShort)
        writer.name("openHourList")
        openHourListAdapter.toJson(writer, value_.openHourList)
        writer.name("images")
        stringListAdapter.toJson(writer, value_.images)
        writer.name("address")
        stringAdapter.toJson(writer, value_.address)
        writer.name("specificHourList")
        specificHourListAdapter.toJson(writer, value_.specificHourList)
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("icons")
        stringListAdapter.toJson(writer, value_.icons)
        writer.name("aperturaES")
        stringAdapter.toJson(writer, value_.aperturaES)
        writer.name("aperturaCAT")
        stringAdapter.toJson(writer, value_.aperturaCAT)
        writer.name("reformaES")
        stringAdapter.toJson(writer, value_.reformaES)
        writer.name("reformaCAT")
        stringAdapter.toJson(writer, value_.reformaCAT)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact label length: 21 characters for "GeneratedJsonAdapter(", 12 for
     * "ShopApiModel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("ShopApiModel")
        append(')')
    }
}
