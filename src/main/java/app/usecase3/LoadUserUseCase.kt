package app.usecase3

import app.base.Interactor
import app.repository.FavouriteShopRepository

/**
 * Returns the favourite shop lookup unchanged, with no extra mapping or error handling.
 */
class LoadUserUseCase(
    private val repository: FavouriteShopRepository
) : Interactor() {

    override suspend fun fetch() = repository.getFavouriteShop()
}
