/*
 * Loads one shop by id and sets isFavourite when it matches the stored favourite; an error from
 * either repository call is returned as is.
 */
package app.usecase3

import app.base.Interactor
import app.model2.Shop
import app.repository.FavouriteShopRepository
import app.result.Either
import app.result.ErrorKind

class GetShopUseCase(
    private val repository: FavouriteShopRepository
) : Interactor<Shop>() {

    /**
     * setShopId must run before fetch, or reading id throws.
     */
    private lateinit var id: String

    override suspend fun fetch(): Either<ErrorKind, Shop> {
        val shop = repository.getShop(id)
        if (shop.isLeft) return shop
        val user = repository.getFavouriteShop()
        if (user.isLeft) return Either.Left(user.left)
        val shopMarked = shop.right
        val userShop = user.right
        if (shopMarked.id == userShop?.id) {
            shopMarked.isFavourite = true
        }
        return shop
    }

    fun setShopId(id: String) {
        this.id = id
    }
}
