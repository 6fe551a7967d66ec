/*
 * Reads and writes the profile payload as JSON by hand, matching each wire key to a property of
 * GetProfileResponse. Reading walks the object once: selectName turns each key into an index into
 * the options list, the decoded value goes into a local variable, and the response is built only
 * after the object closes, so keys may come in any order. contactInfo and firstName are required,
 * and an explicit null or an absent key fails the read; every other property stays null when
 * missing. Writing emits all sixteen keys in a fixed order, handing each value to the adapter
 * built for its type.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.dalretix.casaametller.data.api.response.common.ShopApiModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [GetProfileResponse].
 */
class GetProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetProfileResponse>() {

    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must keep the same order; for example "fiscalId" sits at index 11 and is stored in
     * id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of( "contactInfo", "shop", "language",
            "digitalTicket", "digitalTicketEmail", "digitalVoucher", "subscriptions",
            "groupInfo", "firstName", "lastName", "gender",
            "fiscalId", "birthday", "clubCardId", "salesforceId",
            "inCluster")

    private val contactInfoAdapter: JsonAdapter<ContactInfo> = moshi.adapter(ContactInfo::class.java, emptySet(), "contactInfo")

    private val favoriteShopAdapter: JsonAdapter<ShopApiModel?> = moshi.adapter(ShopApiModel::class.java, emptySet(), "favoriteShop")

    /**
     * One nullable string adapter serves language, lastName, gender, fiscalId, birthday,
     * clubCardId and salesforceId, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "language")

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean type so that a JSON null can decode
     * to null; this one adapter serves paperTickets, emailTickets, printCoupon and inCluster.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "paperTickets")

    private val subscriptionsAdapter: JsonAdapter<SubscriptionsApiModel?> = moshi.adapter(SubscriptionsApiModel::class.java, emptySet(), "subscriptions")

    private val groupInfoAdapter: JsonAdapter<GroupInfoApiModel?> = moshi.adapter(GroupInfoApiModel::class.java, emptySet(), "groupInfo")

    /**
     * Kept apart from stringAdapter because firstName is non-nullable; fromJson turns a null
     * result from it into an error.
     */
    private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(").append("GetProfileResponse").append(')')
    }

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): GetProfileResponse {
        // Every slot starts null, so after the loop null means the key was absent or explicitly
        // null.
        var contactInfo: ContactInfo? = null

        var favoriteShops: ShopApiModel? = null

        var language: String? = null

        var paperTickets: Boolean? = null

        var emailTickets: Boolean? = null

        var printCoupon: Boolean? = null

        var subscriptions: SubscriptionsApiModel? = null

        var groupInfo: GroupInfoApiModel? = null

        var firstName: String? = null

        var lastName: String? = null

        var gender: String? = null

        var id: String? = null

        var birthday: String? = null

        var clubCardId: String? = null

        var salesforceId: String? = null

        var inCluster: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for keys not in options; the name and its whole value are
            // skipped, so unknown fields are ignored even when nested. A repeated key overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for contactInfo fails here with unexpectedNull, which is a
                    // different error from the missingProperty raised below when the key never
                    // appears.
                    contactInfo = contactInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactInfo",
                            "contactInfo", reader)
                }
                1 -> { favoriteShops = favoriteShopAdapter.fromJson(reader) }
                2 -> { language = stringAdapter.fromJson(reader) }
                3 -> { paperTickets = booleanAdapter.fromJson(reader) }
                4 -> { emailTickets = booleanAdapter.fromJson(reader) }
                5 -> { printCoupon = booleanAdapter.fromJson(reader) }
                6 -> { subscriptions = subscriptionsAdapter.fromJson(reader) }
                7 -> { groupInfo = groupInfoAdapter.fromJson(reader) }
                8 -> {
                    firstName = firstNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
                            "firstName", reader)
                }
                9 -> { lastName = stringAdapter.fromJson(reader) }
                10 -> { gender = stringAdapter.fromJson(reader) }
                11 -> { id = stringAdapter.fromJson(reader) }
                12 -> { birthday = stringAdapter.fromJson(reader) }
                13 -> { clubCardId = stringAdapter.fromJson(reader) }
                14 -> { salesforceId = stringAdapter.fromJson(reader) }
                15 -> { inCluster = booleanAdapter.fromJson(reader) }
            }
        }
        reader.endObject()
        // The elvis throws run only after endObject, so a missing required key is reported once
        // the whole object has been consumed.
        return GetProfileResponse(
                contactInfo = contactInfo ?: throw Util.missingProperty("contactInfo", "contactInfo", reader),
                favoriteShop = favoriteShops,
                language = language,
                paperTickets = paperTickets,
                emailTickets = emailTickets,
                printCoupon = printCoupon,
                subscriptions = subscriptions,
                groupInfo = groupInfo,
                firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
                lastName = lastName,
                gender = gender,
                fiscalId = id,
                birthday = birthday,
                clubCardId = clubCardId,
                salesForceId = salesforceId,
                inCluster = inCluster
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties go straight to their adapters; whether a null comes out as a JSON
        // null or drops the key depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("contactInfo")
        contactInfoAdapter.toJson(writer, value_.contactInfo)
        writer.name("shop")
        favoriteShopAdapter.toJson(writer, value_.favoriteShop)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("digitalTicket")
        booleanAdapter.toJson(writer, value_.paperTickets)
        writer.name("digitalTicketEmail")
        booleanAdapter.toJson(writer, value_.emailTickets)
        writer.name("digitalVoucher")
        booleanAdapter.toJson(writer, value_.printCoupon)
        writer.name("subscriptions")
        subscriptionsAdapter.toJson(writer, value_.subscriptions)
        writer.name("groupInfo")
        groupInfoAdapter.toJson(writer, value_.groupInfo)
        writer.name("firstName")
        firstNameAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("fiscalId")
        stringAdapter.toJson(writer, value_.fiscalId)
        writer.name("birthday")
        stringAdapter.toJson(writer, value_.birthday)
        writer.name("clubCardId")
        stringAdapter.toJson(writer, value_.clubCardId)
        writer.name("salesforceId")
        stringAdapter.toJson(writer, value_.salesForceId)
        writer.name("inCluster")
        booleanAdapter.toJson(writer, value_.inCluster)
        writer.endObject()
    }
}
