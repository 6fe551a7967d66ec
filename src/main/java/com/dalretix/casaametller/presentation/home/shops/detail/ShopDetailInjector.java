package com.dalretix.casaametller.presentation.home.shops.detail;

/**
 * Punto de entrada para el grafo de Dagger de {@link ShopDetailActivity}.
 *
 * <p>Las ranuras de inyección de Dagger se rellenan cuando se invoca {@link #inject}
 */
public interface ShopDetailInjector {

    /**
     * Called at most once per activity, from HiltShopDetailActivity.injectOnce behind its flag.
     */
    void inject(ShopDetailActivity activity);
}
