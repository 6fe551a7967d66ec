package app.usecase3

import app.base.Interactor
import app.mapper.toFavouriteShop
import app.model2.Shop
import app.repository.FavouriteShopRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import app.result.Either
import app.result.ErrorKind

/**
 * setShop must be called before fetch, or reading the lateinit shop throws.
 */
class SelectShopUseCase(
    private val repository: FavouriteShopRepository,
    private val sessionRepository: SessionRepository,
    private val userRepository: UserRepository
) : Interactor<Unit>() {

    private lateinit var shop: Shop

    override suspend fun fetch(): Either<ErrorKind, Unit> {
        // When no session is returned, userRepository is skipped and only the local save runs.
        val session = sessionRepository.loadSession().right
        if (session != null) {
            val result = userRepository.updateShop(shop.code)
            // If updateShop fails, the shop is not saved locally; the user repository gets the
            // shop code, the local store the shop itself.
            if (result.isLeft) return result
        }
        return repository.saveFavouriteShop(shop.toFavouriteShop())

    }

    fun setShop(shop: Shop) {
        this.shop = shop
    }
}
