package com.dalretix.casaametller.presentation.listticket;

/**
 * Punto de entrada para el grafo de Dagger de {@link ListTicketsActivity}.
 *
 * <p>Las ranuras de inyección de Dagger se rellenan cuando se invoca {@link #inject}
 */
public interface ListTicketsInjector {

    /**
     * Called at most once per activity, from HiltListTicketsActivity.injectOnce behind its flag.
     */
    void inject(ListTicketsActivity activity);
}
