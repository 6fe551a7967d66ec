/*
 * Password-recovery request with the email nested under contactInfo; each level has a
 * Moshi-generated adapter.
 */
package com.dalretix.casaametller.data.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendPasswordRecoveryEmailRequest(val contactInfo: ContactInfo) {

    @JsonClass(generateAdapter = true)
    data class ContactInfo(val email: String)
}
