/*
 * A shop's contact details, holding its phone numbers as a list of text.
 */
package com.dalretix.casaametller.data.api.response.shops

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactShopApiModel(val phoneNumbers: List<String>)
