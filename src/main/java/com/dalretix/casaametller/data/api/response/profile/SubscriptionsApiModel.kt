package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the communication subscriptions of the user.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionsApiModel(

        /**
         * Receiving news through email.
         */
        @Json(name = "email")
        val email: Boolean?,

        /**
         * Receiving news through text message.
         */
        @Json(name = "sms")
        val sms: Boolean?,

        /**
         * Receiving news through notifications.
         */
        @Json(name = "push")
        val push: Boolean?
)
