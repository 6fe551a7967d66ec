package app.usecase3

import app.base.Interactor
import app.repository.FavouriteShopRepository
import app.repository.UserRepository
import app.result.Either
import app.result.ErrorKind

/**
 * Deletes the favourite shop: resets the user's shop on the server, then clears the stored one;
 * the result of updateShop is not checked, so the stored shop is cleared whatever that call returns.
 */
class DeleteFavouriteShopUseCase(
    private val userRepository: UserRepository,
    private val shopsRepository: FavouriteShopRepository
) : Interactor<Unit>() {

    override suspend fun fetch(): Either<ErrorKind, Unit> {
        userRepository.updateShop("")
        return shopsRepository.clearFavouriteShop()
    }
}
