package app.shopsearch

import analytics.Tracker
import app.model2.Shop
import app.search.ItemFilter
import app.shop.presentation.ShopsPresenter
import app.shop.presentation.ShopsView
import app.usecase3.GetNearbyShopsUseCase
import app.usecase3.SelectShopUseCase
import app.usecase4.GetSessionUseCase

/**
 * The shop picker's presenter: the shops map and list, and saving the chosen shop as the
 * favourite (on the profile too when there is a session).
 */
class ShopPresenter(
    getShopsInteractor: GetNearbyShopsUseCase,
    getUserSessionInteractor: GetSessionUseCase,
    shopsFilter: ItemFilter,
    private val saveFavouriteShopInteractor: SelectShopUseCase,
    private val firebaseTracking: Tracker
) : ShopsPresenter<ShopsView>(getShopsInteractor, getUserSessionInteractor, shopsFilter) {

    fun saveFavourite(shop: Shop, onSaved: () -> Unit) {
        firebaseTracking.trackEvent("popup_save_shop", mapOf("userID" to userId, "shop_ID" to shop.id))
        saveFavouriteShopInteractor.setShop(shop)
        execute(saveFavouriteShopInteractor, onSuccessIgnoreResponse = onSaved)
    }
}
