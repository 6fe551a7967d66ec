package com.dalretix.casaametller.presentation.productinfo.detail;

/**
 * inject() casts the object from V() to this, so it must implement it.
 */
public interface ProductInfoDetailActivityInjector {
    void injectProductInfoDetailActivity(ProductInfoDetailActivity activity);
}
