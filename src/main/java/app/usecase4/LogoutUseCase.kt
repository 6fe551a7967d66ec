/*
 * Signs out with the device token, then clears the stored session and then the favourite shop.
 * When the session clear succeeds, it returns the shop-clear result.
 */
package app.usecase4

import app.base.Interactor
import app.repository.FavouriteShopRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import app.result.Either
import app.result.ErrorKind

class LogoutUseCase constructor(
    private val sessionRepository: SessionRepository,
    private val userRepository: UserRepository,
    private val shopsRepository: FavouriteShopRepository,
    private val deviceToken: String
) :
    Interactor<Unit>() {
    override suspend fun fetch(): Either<ErrorKind, Unit> {
        // The result of this call is not inspected, so local clearing runs whatever logout
        // returns.
        userRepository.logout(deviceToken)
        // On a failed session clear the stored shop is kept and the error returned.
        sessionRepository.clearSession().also {
            if (it.isLeft)
                return it
        }
        return shopsRepository.clearFavouriteShop()
    }
}
