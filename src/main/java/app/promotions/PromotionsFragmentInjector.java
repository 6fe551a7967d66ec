package app.promotions;

import com.dalretix.casaametller.presentation.home.onlineshop.OnlineShopFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface PromotionsFragmentInjector {
    void injectOnlineShopFragment(OnlineShopFragment fragment);
}
