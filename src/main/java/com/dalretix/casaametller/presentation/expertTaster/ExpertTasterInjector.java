package com.dalretix.casaametller.presentation.expertTaster;

/**
 * Punto de entrada para el grafo de Dagger de {@link ExpertTasterActivity}.
 *
 * <p>Las ranuras de inyección de Dagger se rellenan cuando se invoca {@link #inject}
 */
public interface ExpertTasterInjector {

    /**
     * Called at most once per activity, from HiltExpertTasterActivity.injectOnce behind its flag.
     */
    void inject(ExpertTasterActivity activity);
}
