/*
 * Sets a FavouriteShopSelectorFragment's presenter field directly from the supplied
 * FavouriteShopPresenter, with no null check.
 */
package app.shops;

import app.shop.presentation.FavouriteShopPresenter;

import com.dalretix.casaametller.presentation.common.shops.FavouriteShopSelectorFragment;

public final class FavouriteShopSelectorMembersInjector {

    public static void injectPresenter(FavouriteShopSelectorFragment instance, FavouriteShopPresenter presenter) {
        instance.presenter = presenter;
    }
}
