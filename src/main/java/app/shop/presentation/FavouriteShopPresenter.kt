/*
 * Loads the user's favourite shop when the view attaches and pushes it to FavouriteShopView. Every
 * assignment to favouriteShop, including the one from the use case callback, updates the view, and
 * a null value hides it.
 */
package app.shop.presentation

import app.model2.FavouriteShop
import app.ui.BasePresenter
import app.usecase3.GetFavouriteShopUseCase

class FavouriteShopPresenter(
    private val getFavouriteShopInteractor: GetFavouriteShopUseCase
) : BasePresenter<FavouriteShopView>() {

    var favouriteShop: FavouriteShop? = null
        /**
         * The setter runs on every assignment, even when the value is unchanged: non-null calls
         * showFavouriteShop, null calls hideFavouriteShop.
         */
        private set(value) {
            field = value
            value?.let {
                view.showFavouriteShop(value)
            } ?: view.hideFavouriteShop()
        }

    // region OnEventListener

    override fun onViewAttached() {
        loadFavouriteShop()
    }

    // endregion

    // region Private Methods

    private fun onSuccessGetFavShop(shop: FavouriteShop?) {
        favouriteShop = shop
    }

    // endregion

    // region Public Methods

    fun loadFavouriteShop() {
        // onSuccessGetFavShop is the callback given to execute, and it stores the shop through the
        // setter above.
        execute(getFavouriteShopInteractor, ::onSuccessGetFavShop)
    }

    // endregion

}
