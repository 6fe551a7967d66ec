/*
 * Logs in with model. On success it stores the session and pulls the profile to store the zip
 * code, settle the favourite shop and apply the profile's language. model must be set before fetch
 * runs.
 */
package app.usecase4

import app.base.Interactor
import app.mapper.toFavouriteShop
import app.model2.Credentials
import app.model2.UserSession
import app.prefs.LocaleHelper
import app.repository.FavouriteShopRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import app.result.Either
import app.result.ErrorKind

class LoginUseCase constructor(
    private val userRepository: UserRepository,
    private val sessionRepository: SessionRepository,
    private val shopsRepository: FavouriteShopRepository,
    private val languageManagerWrapper: LocaleHelper
) :
    Interactor<UserSession>() {
    lateinit var model: Credentials
    override suspend fun fetch(): Either<ErrorKind, UserSession> {
        return userRepository.login(model).also {
            // also is inline, so this returns from fetch itself: a failed login skips every later
            // step and is returned as is.
            if (it.isLeft)
                return it
            sessionRepository.saveSession(it.right)
            val userResult = userRepository.getProfile()
            // A failed profile load skips the zip code, shop and language steps, yet fetch still
            // returns the successful login result from also.
            if(userResult.isRight){
                sessionRepository.saveZipCode(userResult.right.zipCode)
                // A locally stored shop takes precedence over the profile's favourite shop
                val favourite = shopsRepository.getFavouriteShop().right
                if(favourite != null){
                    userRepository.updateShop(favourite.code)
                }else{
                    if(userResult.right.favoriteShop != null)
                        shopsRepository.saveFavouriteShop(userResult.right.favoriteShop!!.toFavouriteShop())
                }
                if(userResult.right.language != null)
                    languageManagerWrapper.setLanguage(userResult.right.language!!)
            }
        }
    }

}
