/*
 * Holds contact details made of a required Address and email, plus an optional phone read from the
 * JSON key mobilePhone.
 */
package com.dalretix.casaametller.data.api.response.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactInfo(
		@Json(name = "address") val address: Address,
		@Json(name = "mobilePhone") val phone: PhoneApiModel?,
		@Json(name = "email") val email: String
)
