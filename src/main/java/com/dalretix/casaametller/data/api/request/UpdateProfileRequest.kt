/*
 * Holds the body of a profile update, with every member optional, and builds it from an
 * UpdatedProfile. fromSource gathers the phone parts and the address parts into nested objects,
 * turning a group into null when all its parts are null. It then wraps the groups in ContactInfo
 * only when at least one exists. Gender and birthday become strings through GenderConverter and
 * DateConverter, and the other fields are copied unchanged.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.converter.DateConverter
import app.converter.GenderConverter
import app.model2.UpdatedProfile

/**
 * The JSON key "token" carries communityKey, and in Address the key "street_line_2" carries
 * floorNumber.
 */
@JsonClass(generateAdapter = true)
data class UpdateProfileRequest(
        @Json(name = "contactInfo") val contactInfo: ContactInfo?,
        @Json(name = "firstName") val firstName: String?,
        @Json(name = "lastName") val lastName: String?,
        @Json(name = "gender") val gender: String?,
        @Json(name = "fiscalId") val fiscalId: String?,
        @Json(name = "birthday") val birthday: String?,
        @Json(name = "token") val communityKey: String?
) {
    @JsonClass(generateAdapter = true)
    data class ContactInfo(
            @Json(name = "mobilePhone") val phone: Phone?,
            @Json(name = "address") val address: Address?
    )

    @JsonClass(generateAdapter = true)
    data class Phone(@Json(name = "prefix") val prefix: String?, @Json(name = "number") val number: String?)

    @JsonClass(generateAdapter = true)
    data class Address(
            @Json(name = "zipCode") val zipCode: String?,
            @Json(name = "city") val city: String?,
            @Json(name = "province") val province: String?,
            @Json(name = "street") val street: String?,
            @Json(name = "street_line_2") val floorNumber: String?
    )

    companion object {

        fun fromSource(src: UpdatedProfile): UpdateProfileRequest {

            // Example: prefix "34" with a null number gives Phone("34", null), while both null
            // gives no phone at all.
            val phone = if (src.phonePrefix == null && src.phoneNumber == null) null else {
                Phone(prefix = src.phonePrefix, number = src.phoneNumber)
            }

            // All five address parts must be null for the group to drop out, so a lone floorNumber
            // still yields an Address.
            val address = if (
                    src.zipCode == null &&
                    src.city == null &&
                    src.province == null &&
                    src.street == null &&
                    src.floorNumber == null) {
                null
            } else {
                Address(
                        street = src.street,
                        city = src.city,
                        zipCode = src.zipCode,
                        floorNumber = src.floorNumber,
                        province = src.province
                )
            }

            // contactInfo is null only when phone and address are both null; with only city set it
            // becomes ContactInfo(null, Address with that city).
            return UpdateProfileRequest(
                    contactInfo = if (phone == null && address == null)
                        null
                    else ContactInfo(phone, address),
                    firstName = src.firstName,
                    lastName = src.lastName,
                    gender = GenderConverter().toJson(src.gender),
                    fiscalId = src.fiscalId,
                    birthday = DateConverter().toJson(src.birthday),
                    communityKey = src.communityKey
            )
        }
    }
}
