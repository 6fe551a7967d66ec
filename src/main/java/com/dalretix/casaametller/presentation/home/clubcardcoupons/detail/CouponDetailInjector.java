package com.dalretix.casaametller.presentation.home.clubcardcoupons.detail;

/**
 * Punto de entrada para el grafo de Dagger de {@link CouponDetailActivity}.
 *
 * <p>Las ranuras de inyección de Dagger se rellenan cuando se invoca {@link #inject}
 */
public interface CouponDetailInjector {

    /**
     * Called at most once per activity, from HiltCouponDetailActivity.injectOnce behind its flag.
     */
    void inject(CouponDetailActivity activity);
}
