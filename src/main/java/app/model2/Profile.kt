package app.model2

import java.io.Serializable
import java.util.Date

/**
 * User Profile
 */
data class Profile(
    val zipCode: String,
    val city: String?,
    val province: String?,
    val street: String?,
    val floorNumber: String?,
    val favoriteShop: Shop?,
    val language: String?,
    val firstName: String,
    val lastName: String?,
    val email: String,
    val gender: Gender?,
    val birthday: Date?,
    val fiscalId: String?,
    val phonePrefix: String?,
    val phoneNumber: String?,
    val paperTickets: Boolean,
    val emailTickets: Boolean,
    val printCoupon: Boolean,
    val receiveSms: Boolean,
    val receiveEmail: Boolean,
    val receivePush: Boolean,
    val communityName: String?,
    val clubCardId: String?,
    val salesForceId: String?,
    val inCluster: Boolean?
) : DataModel(), Serializable
