package app.usecase3

import app.base.Interactor
import app.model2.Shop
import app.repository.FavouriteShopRepository
import app.repository.SessionRepository
import app.repository.UserRepository
import app.result.Either
import app.result.Failure

/**
 * setShop must be called before fetch, or reading the lateinit shop throws.
 */
class SelectShopUseCase(
    private val repository: FavouriteShopRepository,
    private val sessionRepository: SessionRepository,
    private val userRepository: UserRepository
) : Interactor() {

    private lateinit var shop: Shop

    override suspend fun fetch(): Either<Failure, Unit> {
        // When no session is returned, userRepository is skipped and only selectShop runs.
        val session = sessionRepository.getSession().right
        if (session != null) {
            val result = userRepository.setShop(shop.code)
            // If setShop fails, selectShop never runs; the user repository gets the shop code,
            // selectShop gets its name.
            if (result.isLeft) return result
        }
        return repository.selectShop(shop.name)

    }

    fun setShop(shop: Shop) {
        this.shop = shop
    }
}
