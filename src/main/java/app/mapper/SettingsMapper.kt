/*
 * Converts settings into the request body and the profile response into a Profile. GenderConverter
 * and DateConverter convert the raw gender and birthday. Missing booleans default to false, except
 * push, which defaults to true.
 */
package app.mapper

import app.converter.DateConverter
import app.converter.GenderConverter
import app.model2.Profile
import app.model2.Settings
import com.dalretix.casaametller.data.api.request.SettingsRequest
import com.dalretix.casaametller.data.api.response.profile.GetProfileResponse
import com.dalretix.casaametller.data.api.response.profile.SubscriptionsApiModel

fun Settings.toSettingsRequest(): SettingsRequest {
    // Subscriptions are sent as null only when all three flags are null; if any one is set, the
    // object is sent and the other two may still be null.
    return SettingsRequest(
        language,
        paperTickets,
        emailTickets,
        printCoupon,
        if (receiveEmail == null && receiveSms == null && receivePush == null) null else
            SubscriptionsApiModel(receiveEmail, receiveSms, receivePush)
    )
}

/**
 * contactInfo and its address are read without null checks, while phone, favoriteShop,
 * subscriptions and groupInfo may be absent.
 */
fun GetProfileResponse.toProfile(): Profile {
    return Profile(
        contactInfo.address.zipCode, contactInfo.address.city, contactInfo.address.province,
        contactInfo.address.street, contactInfo.address.floorNumber, favoriteShop?.toShop(),
        language, firstName, lastName, contactInfo.email,
        gender = GenderConverter().convert(gender), birthday = DateConverter().convert(birthday),
        fiscalId,
        contactInfo.phone?.prefix, contactInfo.phone?.number,
        paperTickets ?: false, emailTickets ?: false, printCoupon ?: false,
        subscriptions?.sms ?: false, subscriptions?.email ?: false, subscriptions?.push
                ?: true,
        groupInfo?.name, clubCardId, salesForceId, inCluster ?: false
    )
}
