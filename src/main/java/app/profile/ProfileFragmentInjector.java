package app.profile;

import com.dalretix.casaametller.presentation.common.shops.FavouriteShopSelectorFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface ProfileFragmentInjector {
    void injectFavourite(FavouriteShopSelectorFragment fragment);
}
