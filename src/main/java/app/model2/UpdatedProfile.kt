/*
 * Set of profile fields for a profile update.
 */
package app.model2

import java.util.Date

/**
 * Every field defaults to null, so named arguments let a caller build any subset, such as only
 * firstName and city.
 */
data class UpdatedProfile(
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: Gender? = null,
    val birthday: Date? = null,

    val fiscalId: String? = null,
    val phonePrefix: String? = null,
    val phoneNumber: String? = null,
    val street: String? = null,
    val floorNumber: String? = null,
    val city: String? = null,
    val province: String? = null,
    val zipCode: String? = null,
    val communityKey: String? = null
) : DataModel()
