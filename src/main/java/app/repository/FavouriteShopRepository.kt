package app.repository

import app.model2.FavouriteShop
import app.model2.Shop
import app.result.Either
import app.result.ErrorKind

/**
 * Shops from the server and the favourite shop kept on the device (null when none is chosen).
 */
interface FavouriteShopRepository {
    fun getNearbyShops(latitude: Double?, longitude: Double?): Either<ErrorKind, List<Shop>>
    fun getShop(id: String): Either<ErrorKind, Shop>
    fun clearFavouriteShop(): Either<ErrorKind, Unit>
    fun getFavouriteShop(): Either<ErrorKind, FavouriteShop?>
    fun saveFavouriteShop(shop: FavouriteShop): Either<ErrorKind, Unit>
    fun linkDeviceToShop(deviceToken: String, shopId: String): Either<ErrorKind, Unit>
}
