package com.dalretix.casaametller.presentation.home;

/** Ranuras de inyección de Dagger para {@link HomeActivity}. */
public final class HomeFieldInjector {

    /**
     * Rellena {@link HomeActivity#presenter} con el {@link HomePresenter}.
     */
    public static void setService(HomeActivity instance, HomePresenter presenter) {
        // This is a plain field write with no null check, so a null presenter is stored as is.
        instance.presenter = presenter;
    }
}
