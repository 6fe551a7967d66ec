/*
 * Sign-up data for a new user, including both consent flags.
 */
package app.model2

data class UserRegister(
    val email: String,
    val password: String,
    val name: String,
    val addressZipCode: String,
    val phonePrefix: String,
    val phoneNumber: String,
    val favouriteShop: FavouriteShop?,
    val consentConfirmed: Boolean,
    val commercialCommsConfirmed: Boolean,
    val language: String
) : DataModel()
