/*
 * Loads the user's profile and mirrors its favourite shop into the local shop store.
 */
package app.usecase4

import app.base.Interactor
import app.mapper.toFavouriteShop
import app.model2.Profile
import app.repository.FavouriteShopRepository
import app.repository.UserRepository
import app.result.Either
import app.result.ErrorKind

class GetProfileUseCase constructor(
    private val repository: UserRepository,
    private val shopsRepository: FavouriteShopRepository
) :
    Interactor<Profile>() {
    override suspend fun fetch(): Either<ErrorKind, Profile> {
        return repository.getProfile().also {
            // Only a successful result syncs the shop: it is saved when present and cleared when
            // absent. also returns the profile result unchanged, whatever the save or clear
            // returns.
            if (it.isRight) {
                val shop = it.right.favoriteShop
                if (shop != null)
                    shopsRepository.saveFavouriteShop(shop.toFavouriteShop())
                else
                    shopsRepository.clearFavouriteShop()
            }
        }
    }
}
