/*
 * Registration payload with nested contact, phone, address and shop types, each with a
 * Moshi-generated adapter. gdpr defaults to false and favouriteShop may be null.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonClass

/**
 * Body of the member registration; RegisterRequestJsonAdapter gives the JSON names ("shop" for
 * favouriteShop).
 */
@JsonClass(generateAdapter = true)
data class RegisterRequest(
    val firstName: String,
    val password: String,
    val contactInfo: ContactInfo,
    val language: String,
    val subscriptions: Boolean,
    val favouriteShop: FavouriteShop?,
    val gdpr: Boolean = false
) {
    @JsonClass(generateAdapter = true)
    data class ContactInfo(val email: String, val mobilePhone: Phone, val address: Address)

    /**
     * The phone prefix and the number stay separate strings.
     */
    @JsonClass(generateAdapter = true)
    data class Phone(val prefix: String, val number: String)

    @JsonClass(generateAdapter = true)
    data class Address(val zipCode: String)

    /**
     * Only the shop's code is sent for the favourite shop.
     */
    @JsonClass(generateAdapter = true)
    data class FavouriteShop(val code: String)
}
