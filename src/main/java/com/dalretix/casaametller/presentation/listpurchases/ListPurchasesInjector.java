package com.dalretix.casaametller.presentation.listpurchases;

/**
 * Punto de entrada para el grafo de Dagger de {@link ListPurchasesActivity}.
 *
 * <p>Las ranuras de inyección de Dagger se rellenan cuando se invoca {@link #inject}
 */
public interface ListPurchasesInjector {

    /**
     * Called at most once per activity, from HiltListPurchasesActivity.injectOnce behind its flag.
     */
    void inject(ListPurchasesActivity activity);
}
