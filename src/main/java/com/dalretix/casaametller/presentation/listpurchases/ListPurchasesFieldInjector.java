package com.dalretix.casaametller.presentation.listpurchases;

import app.ui.progress.LoadingIndicator;

/** Ranuras de inyección de Dagger para {@link ListPurchasesActivity}. */
public final class ListPurchasesFieldInjector {

    /**
     * Rellena {@link ListPurchasesActivity#presenter} con el {@link ListPurchasesPresenter}.
     */
    public static void setSession(
            ListPurchasesActivity instance, ListPurchasesPresenter presenter) {
        // This is a plain field write with no null check. setSession fills presenter, despite its
        // name.
        instance.presenter = presenter;
    }

    /** Rellena {@link ListPurchasesActivity#spinnerLoading}. */
    public static void setBasket(
            ListPurchasesActivity instance, LoadingIndicator spinnerLoading) {
        // setBasket fills spinnerLoading, and a null argument is stored unchanged.
        instance.spinnerLoading = spinnerLoading;
    }
}
