package com.dalretix.casaametller.presentation.home.shops.detail;

import app.ui.progress.LoadingIndicator;

/** Ranuras de inyección de Dagger para {@link ShopDetailActivity}. */
public final class ShopDetailFieldInjector {

    /**
     * Rellena {@link ShopDetailActivity#presenter} con el {@link ShopDetailPresenter}.
     */
    public static void setSession(ShopDetailActivity instance, ShopDetailPresenter presenter) {
        // This is a plain field write with no null check. setSession fills presenter.
        instance.presenter = presenter;
    }

    /** Rellena {@link ShopDetailActivity#spinnerLoading}. */
    public static void setBasket(
            ShopDetailActivity instance, LoadingIndicator spinnerLoading) {
        // setBasket fills spinnerLoading, and a null argument is stored unchanged.
        instance.spinnerLoading = spinnerLoading;
    }
}
