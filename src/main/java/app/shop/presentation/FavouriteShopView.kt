/*
 * Display contract for the favourite shop, either shown or hidden.
 */
package app.shop.presentation

import app.model2.FavouriteShop
import app.ui.BaseView

interface FavouriteShopView : BaseView {

    fun showFavouriteShop(favouriteShop: FavouriteShop)

    fun hideFavouriteShop()
}
