package com.dalretix.casaametller.data.api.response.profile

import com.dalretix.casaametller.data.api.response.common.ShopApiModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the response data to be returned from the Profile endpoints.
 */
@JsonClass(generateAdapter = true)
data class GetProfileResponse(

        /**
         * Contact information.
         */
        @Json(name = "contactInfo")
        val contactInfo: ContactInfo,

        /**
         * Favorite shop.
         */
        @Json(name = "shop")
        val favoriteShop: ShopApiModel?,

        /**
         * Preferred language.
         */
        @Json(name = "language")
        val language: String?,

        /**
         * Digital ticket preference.
         */
        @Json(name = "digitalTicket")
        val paperTickets: Boolean?,

        /**
         * Choose to send digital tickets to e-mail.
         */
        @Json(name = "digitalTicketEmail")
        val emailTickets: Boolean?,

        /**
         * Digital voucher preference.
         */
        @Json(name = "digitalVoucher")
        val printCoupon: Boolean?,

        /**
         * Communication subscriptions.
         */
        @Json(name = "subscriptions")
        val subscriptions: SubscriptionsApiModel?,

        /**
         * Group that belongs to.
         */
        @Json(name = "groupInfo")
        val groupInfo: GroupInfoApiModel?,

        /**
         * First name of the customer.
         */
        @Json(name = "firstName")
        val firstName: String,

        /**
         * Last name of the customer.
         */
        @Json(name = "lastName")
        val lastName: String?,

        /**
         * Gender.
         */
        @Json(name= "gender")
        val gender: String?,

        /**
         * Fiscal identifier.
         */
        @Json(name = "fiscalId")
        val fiscalId: String?,

        /**
         * Birthday day.
         */
        @Json(name = "birthday")
        val birthday: String?,

        /**
         * Club card identifier.
         */
        @Json(name = "clubCardId")
        val clubCardId: String?,

        /**
         * Salesforce identifier.
         */
        @Json(name = "salesforceId")
        val salesForceId: String?,

        /**
         * Whether the account is part of a cluster.
         */
        @Json(name = "inCluster")
        val inCluster: Boolean?
)
