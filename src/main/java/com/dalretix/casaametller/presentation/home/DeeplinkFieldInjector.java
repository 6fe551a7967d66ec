package com.dalretix.casaametller.presentation.home;

import app.navigation2.Navigator;

/** Ranuras de inyección de Dagger para {@link DeeplinkActivity}. */
public final class DeeplinkFieldInjector {

    /**
     * Rellena {@link DeeplinkActivity#navigator} con el {@link Navigator}.
     */
    public static void setService(DeeplinkActivity instance, app.navigation2.Navigator navigator) {
        // This is a plain field write with no null check, so a null navigator is stored unchanged.
        instance.navigator = navigator;
    }
}
