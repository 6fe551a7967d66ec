/*
 * Account operations against the server. Login returns a UserSession, logout takes the device
 * token, and each call returns an Either whose Left is an ErrorKind.
 */
package app.repository

import app.model2.ChangePassword
import app.model2.Credentials
import app.model2.ItemTutorial
import app.model2.Profile
import app.model2.Province
import app.model2.Settings
import app.model2.UpdatedProfile
import app.model2.UserRegister
import app.model2.UserSession
import app.result.Either
import app.result.ErrorKind

/**
 * The member's account on the server.
 */
interface UserRepository {
    fun deleteAccount(): Either<ErrorKind, Unit>
    fun getProvinces(): Either<ErrorKind, List<Province>>
    /**
     * GetProfileUseCase copies a successful profile's favourite shop into FavouriteShopRepository,
     * or clears the stored shop when the profile has none.
     */
    fun getProfile(): Either<ErrorKind, Profile>
    fun logout(deviceToken: String): Either<ErrorKind, String>
    fun login(userLogin: Credentials): Either<ErrorKind, UserSession>
    fun sendPasswordRecoveryEmail(email: String): Either<ErrorKind, Unit>
    fun getItemTutorials(deviceToken: String): Either<ErrorKind, List<ItemTutorial>>
    /**
     * DeleteFavouriteShopUseCase passes an empty code here to reset the user's shop, and does not
     * check the result.
     */
    fun updateShop(shopCode: String): Either<ErrorKind, Unit>
    fun changePassword(changePassword: ChangePassword): Either<ErrorKind, Unit>
    fun updateSettings(settings: Settings): Either<ErrorKind, Profile>
    fun resetPassword(token: String, newPassword: String): Either<ErrorKind, Unit>
    fun updateProfile(profileUpdate: UpdatedProfile): Either<ErrorKind, Unit>
    fun register(userRegister: UserRegister): Either<ErrorKind, Unit>
}
