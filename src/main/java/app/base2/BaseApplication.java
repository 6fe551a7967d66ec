/*
 * Application base that builds the dependency graph and injects the application into it before the
 * rest of startup runs. The component manager holds a supplier that builds DaggerAppComponent with
 * a context module wrapping this application. generatedComponent() hands back what the manager
 * returns, and injectIfNecessary() casts that object to AppInjector to inject this instance.
 * onCreate() runs that injection first and calls super.onCreate() after it.
 */
package app.base2;

import android.app.Application;

import com.dalretix.casaametller.AmetllerApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Set to true before the inject call, so a second call to injectIfNecessary(), even one made
     * while injection is still running, skips the injection.
     */
    private boolean injected = false;
    /**
     * The supplier builds the app component with a context module wrapping this application; the
     * manager asks for it through generatedComponent().
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new ApplicationContextModule(BaseApplication.this))
                            .build();
                }
            });

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    // Injects the application through the generated component only once.
    protected void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).injectApplication((AmetllerApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so the injected fields are already set when the
        // rest of the startup sequence runs.
        injectIfNecessary();

        super.onCreate();
    }
}
