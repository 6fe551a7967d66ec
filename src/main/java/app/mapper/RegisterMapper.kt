package app.mapper

import com.dalretix.casaametller.data.api.request.RegisterRequest
import app.model2.UserRegister

/**
 * Any language other than "es" is sent as "ca"; the favourite shop is sent by its code only, and the
 * privacy consent as gdpr.
 */
fun UserRegister.toRegisterRequest() = RegisterRequest(
    name,
    password,
    RegisterRequest.ContactInfo(
        email,
        RegisterRequest.Phone(this.phonePrefix, this.phoneNumber),
        RegisterRequest.Address(addressZipCode)
    ),
    if (language != "es") "ca" else "es",
    commercialCommsConfirmed,
    this.favouriteShop?.let { RegisterRequest.FavouriteShop(it.code) },
    consentConfirmed
)
