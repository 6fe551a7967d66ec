package app.ui.base;

/*
 * Injects the members of a Hilt fragment.
 */
public interface HiltInjector {
    /**
     * Receives the injector that HiltBaseFragment builds for itself during attach.
     */
    void inject(ComponentInjector injector);
}
