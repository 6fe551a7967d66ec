/*
 * Combines remote shop lookups through the API service with a single favourite shop stored as JSON
 * in a preference store. Remote calls return whatever their mapper yields. The three
 * favourite-shop methods share the favouriteShop key and always wrap their result in Right.
 */
package app.data.remote

import app.mapper.executeAndTransform
import app.mapper.executeUnit
import app.mapper.toDomainList
import app.mapper.toShop
import app.model2.FavouriteShop
import app.model2.Shop
import app.network.ApiService
import app.preferences.PreferenceStore
import app.result.Either
import app.result.ErrorKind
import serialization.FavouriteShopJson

class FavouriteShopRepository(
    private val apiService: ApiService,
    private val dataStore: PreferenceStore,
    private val favouriteShopSerializer: FavouriteShopJson
): app.repository.FavouriteShopRepository {

    /**
     * Latitude and longitude are passed on unchanged even when null. The shops list inside the
     * response is mapped and cast to a list of Shop.
     */
    override fun getNearbyShops(latitude: Double?, longitude: Double?): Either<ErrorKind, List<Shop>> {
        return apiService.searchShops(latitude, longitude)
            .executeAndTransform({ it.shops.toDomainList() as List<Shop> })
    }

    override fun getShop(id: String): Either<ErrorKind, Shop> {
        return apiService.getShop(id).executeAndTransform({ it.toShop() })
    }

    override fun clearFavouriteShop() : Either<ErrorKind, Unit> {
        dataStore.remove("favouriteShop")
        return Either.Right(Unit)
    }

    /**
     * Whatever the serializer decodes from the stored string, including null, is returned as a
     * success.
     */
    override fun getFavouriteShop() : Either<ErrorKind, FavouriteShop?> {
        val shopStore = dataStore.getString("favouriteShop")
        return Either.Right(favouriteShopSerializer.fromJson(shopStore))
    }

    override fun saveFavouriteShop(shop: FavouriteShop) : Either<ErrorKind, Unit> {
        dataStore.putString("favouriteShop", favouriteShopSerializer.toJson(shop))
        return Either.Right(Unit)
    }

    /**
     * The device token and shop id are sent together. Only success or the mapped error comes back.
     */
    override fun linkDeviceToShop(deviceToken: String, shopId: String) : Either<ErrorKind, Unit> {
        return apiService.notifyUserInShopRadius(deviceToken, shopId).executeUnit()
    }
}
