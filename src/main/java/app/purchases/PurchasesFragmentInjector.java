package app.purchases;

import app.shopsearch.ShopSearchFragment;

/**
 * Implemented by the fragment component; the fragment's Hilt base calls it once, on attach.
 */
public interface PurchasesFragmentInjector {
    void inject(ShopSearchFragment fragment);
}
