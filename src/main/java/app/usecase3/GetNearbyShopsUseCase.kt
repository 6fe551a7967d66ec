/*
 * Loads shops near a location and flags the user's favourite among them. setLocation stores the
 * coordinates for the next fetch, and fetch fails with the first error from either repository
 * call.
 */
package app.usecase3

import app.base.Interactor
import app.model2.Shop
import app.repository.FavouriteShopRepository
import app.result.Either
import app.result.ErrorKind

class GetNearbyShopsUseCase(
    private val repository: FavouriteShopRepository
) : Interactor<List<Shop>>() {

    private var latitude: Double? = null
    private var longitude: Double? = null

    override suspend fun fetch(): Either<ErrorKind, List<Shop>> {
        val shops = repository.getNearbyShops(latitude, longitude)
        if (shops.isLeft) return shops
        val user = repository.getFavouriteShop()
        if (user.isLeft) return Either.Left(user.left)
        val markedShops = shops.right
        val userShop = user.right
        // Marks the shops in place on the list held by shops, so the returned result carries the
        // flags.
        markedShops.forEach {
            if (it.id == userShop?.id) {
                it.isFavourite = true
            }
        }
        return shops
    }

    fun setLocation(latitude: Double?, longitude: Double?) {
        this.latitude = latitude
        this.longitude = longitude
    }
}
