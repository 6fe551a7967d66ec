package com.dalretix.casaametller.presentation.home;

/**
 * Punto de entrada para el grafo de Dagger de {@link HomeActivity}.
 *
 * <p>Las ranuras de inyección de Dagger se rellenan cuando se invoca {@link #inject}
 */
public interface HomeInjector {

    /**
     * Called at most once per activity, from HiltHomeActivity.injectOnce behind its flag.
     */
    void inject(HomeActivity activity);
}
