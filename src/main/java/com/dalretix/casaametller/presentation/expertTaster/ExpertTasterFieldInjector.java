package com.dalretix.casaametller.presentation.expertTaster;

/** Ranuras de inyección de Dagger para {@link ExpertTasterActivity}. */
public final class ExpertTasterFieldInjector {

    /**
     * Rellena {@link ExpertTasterActivity#presenter} con el {@link ExpertTasterPresenter}.
     */
    public static void setService(ExpertTasterActivity instance, ExpertTasterPresenter presenter) {
        // This is a plain field write with no null check, so a null presenter is stored unchanged.
        instance.presenter = presenter;
    }
}
