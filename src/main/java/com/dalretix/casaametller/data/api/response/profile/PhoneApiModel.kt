package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Phone model which represents the contact data from the user, its country code and phone number.
 */
@JsonClass(generateAdapter = true)
data class PhoneApiModel(

        /**
         * Country code.
         */
        @Json(name = "prefix")
        val prefix: String,

        /**
         * Phone number.
         */
        @Json(name = "number")
        val number: String
)
