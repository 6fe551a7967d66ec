/*
 * Cast target that lets inject() fill a ProductsInfoActivity's fields.
 */
package com.dalretix.casaametller.presentation.productinfo;

public interface ProductsInfoActivityInjector {
    void injectProductsInfoActivity(ProductsInfoActivity activity);
}
