package com.dalretix.casaametller.presentation.home;

/**
 * Punto de entrada para el grafo de Dagger de {@link DeeplinkActivity}.
 *
 * <p>Las ranuras de inyección de Dagger se rellenan cuando se invoca {@link #inject}
 */
public interface DeeplinkInjector {

    /**
     * Called at most once per activity, from HiltDeeplinkActivity.injectOnce behind its flag.
     */
    void inject(DeeplinkActivity activity);
}
