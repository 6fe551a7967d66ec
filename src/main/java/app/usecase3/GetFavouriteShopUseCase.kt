/*
 * Returns the stored favourite shop from the repository, which may be null, with no further
 * processing.
 */
package app.usecase3

import app.base.Interactor
import app.model2.FavouriteShop
import app.repository.FavouriteShopRepository

class GetFavouriteShopUseCase(
    private val repository: FavouriteShopRepository
) : Interactor<FavouriteShop?>() {

    override suspend fun fetch() = repository.getFavouriteShop()
}
