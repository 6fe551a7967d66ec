/*
 * Static setters that assign the given presenter and loading indicator straight to
 * ProductsInfoActivity's fields, so those fields must stay visible to this package; arguments,
 * null included, are stored as given.
 */
package com.dalretix.casaametller.presentation.productinfo;

import app.ui.progress.LoadingIndicator;

public final class ProductsInfoActivityMembersInjector {
    public static void injectViewModelFactory(ProductsInfoActivity instance, ProductsInfoPresenter viewModelFactory) {
        instance.presenter = viewModelFactory;
    }


    public static void injectSession(ProductsInfoActivity instance, LoadingIndicator session) {
        instance.spinnerLoading = session;
    }
}
