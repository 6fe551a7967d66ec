package app.shop.presentation;

import com.dalretix.casaametller.presentation.home.shops.ShopsFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface ShopFragmentInjector {
    void injectShopsFragment(ShopsFragment fragment);
}
