package app.usecase3

import app.base.Interactor
import app.model2.Shop
import app.repository.FavouriteShopRepository
import app.repository.UserRepository
import app.result.Either
import app.result.Failure

/**
 * Loads the shop list after resetting the user's shop; the result of setShop is not checked, so
 * the list loads whatever that call returns.
 */
class LoadShopsUseCase(
    private val userRepository: UserRepository,
    private val shopsRepository: FavouriteShopRepository
) : Interactor() {

    override suspend fun fetch(): Either<Failure, List<Shop>> {
        userRepository.setShop("")
        return shopsRepository.getShops()
    }
}
