/*
 * Implements the user repository by making one API service call per account operation and turning
 * each call into an Either of error kind or domain value. Each method builds its request from its
 * arguments and hands the call to a shared mapper. executeUnit is used when only success matters,
 * and executeAndTransform is used with a lambda that maps the response body.
 * executeUnitWithBodyError is used for profile updates and registration. The auth header factory
 * is used only by login.
 */
package app.data.remote

import app.http.HttpAuthHeaderFactory
import app.mapper.executeAndTransform
import app.mapper.executeUnit
import app.mapper.executeUnitWithBodyError
import app.mapper.toChangePasswordRequest
import app.mapper.toDomainList
import app.mapper.toProfile
import app.mapper.toRegisterRequest
import app.mapper.toSettingsRequest
import app.model2.ChangePassword
import app.model2.Credentials
import app.model2.ItemTutorial
import app.model2.Profile
import app.model2.Province
import app.model2.Settings
import app.model2.UpdatedProfile
import app.model2.UserRegister
import app.model2.UserSession
import app.network.ApiService
import app.repository.UserRepository
import app.result.Either
import app.result.ErrorKind
import com.dalretix.casaametller.data.api.request.ResetPasswordRequest
import com.dalretix.casaametller.data.api.request.SendPasswordRecoveryEmailRequest
import com.dalretix.casaametller.data.api.request.ShopCodeApiModel
import com.dalretix.casaametller.data.api.request.UpdateProfileRequest
import com.dalretix.casaametller.data.api.request.UpdateShopRequest

class AccountRepository(
    private val apiService: ApiService,
    private val httpAuthHeaderFactory: HttpAuthHeaderFactory
) : UserRepository {

    override fun deleteAccount(): Either<ErrorKind, Unit> =
        apiService
            .deleteAccount()
            .executeUnit()

    override fun getProvinces(): Either<ErrorKind, List<Province>> =
        apiService
            .getProvinces()
            .executeAndTransform({ response -> response.map { it.toDomain() } })

    override fun getProfile(): Either<ErrorKind, Profile> =
        apiService
            .getProfile()
            .executeAndTransform({ response -> response.toProfile() })

    /**
     * Returns the status value read from the logout response rather than Unit, so callers get the
     * reported status string.
     */
    override fun logout(deviceToken: String): Either<ErrorKind, String> =
        apiService
            .logout(deviceToken)
            .executeAndTransform({ it.getStatusValue() })

    /**
     * Credentials never go into a request body, only into the auth header the factory builds from
     * user and password. The session is then assembled from the response's userId, appuser and
     * authToken, plus one further id passed by name.
     */
    override fun login(userLogin: Credentials): Either<ErrorKind, UserSession> {
        val authHeader = httpAuthHeaderFactory.create(userLogin.user, userLogin.password)
        return apiService
            .login(authHeader)
            .executeAndTransform({ response ->
                UserSession(
                    response.userId,
                    response.appuser,
                    response.authToken,
                    salesForceId = response.salesForceId
                )
            })
    }

    override fun sendPasswordRecoveryEmail(email: String): Either<ErrorKind, Unit> =
        apiService
            .sendPasswordRecoveryEmail(SendPasswordRecoveryEmailRequest(SendPasswordRecoveryEmailRequest.ContactInfo(email)))
            .executeUnit()

    /**
     * The platform argument is always the literal android, and the mapped list is cast to a list
     * of ItemTutorial.
     */
    override fun getItemTutorials(deviceToken : String): Either<ErrorKind, List<ItemTutorial>> =
        apiService
            .getTutorials(deviceToken, "android")
            .executeAndTransform({ it.toDomainList() as List<ItemTutorial> })

    override fun updateShop(shopCode: String): Either<ErrorKind, Unit> =
        apiService
            .updateShop(UpdateShopRequest(ShopCodeApiModel(shopCode)))
            .executeUnit()

    override fun changePassword(changePassword: ChangePassword): Either<ErrorKind, Unit> =
        apiService
            .changePassword(changePassword.toChangePasswordRequest())
            .executeUnit()

    /**
     * Unlike the other update calls, the response body is mapped back into a Profile, so the
     * caller gets the profile after the settings change.
     */
    override fun updateSettings(settings: Settings): Either<ErrorKind, Profile> =
        apiService
            .updateProfileSettings(settings.toSettingsRequest())
            .executeAndTransform({ it.toProfile() })

    override fun resetPassword(token: String, newPassword: String): Either<ErrorKind, Unit> =
        apiService
            .resetPassword(ResetPasswordRequest(token, newPassword))
            .executeUnit()

    /**
     * Profile updates and registration go through executeUnitWithBodyError instead of executeUnit,
     * so their failures use a different error mapping from the other Unit calls.
     */
    override fun updateProfile(profileUpdate: UpdatedProfile): Either<ErrorKind, Unit> =
        apiService
            .updateProfile(UpdateProfileRequest.fromSource(profileUpdate))
            .executeUnitWithBodyError()

    override fun register(userRegister: UserRegister): Either<ErrorKind, Unit> =
        apiService
            .register(userRegister.toRegisterRequest())
            .executeUnitWithBodyError()
}
