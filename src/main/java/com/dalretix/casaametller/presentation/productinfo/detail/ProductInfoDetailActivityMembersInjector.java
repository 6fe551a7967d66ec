package com.dalretix.casaametller.presentation.productinfo.detail;

import app.ui.progress.LoadingIndicator;

/**
 * Static setters assign the fields as given, with no null check; a later call overwrites the
 * earlier value.
 */
public final class ProductInfoDetailActivityMembersInjector {
    public static void injectViewModelFactory(ProductInfoDetailActivity instance, ProductInfoDetailPresenter viewModelFactory) {
        instance.presenter = viewModelFactory;
    }


    public static void injectSession(ProductInfoDetailActivity instance, LoadingIndicator session) {
        instance.spinnerLoading = session;
    }
}
