package app.base2;

import android.app.Application;

import com.dalretix.casaametller.AmetllerApplication;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.f_2;

import nc.a_2;

import oc.b_2;

/**
 * Base for the application class. It owns the component manager and performs the one-time
 * injection.
 */
public abstract class BaseApplication extends Application implements b_2 {
    /**
     * Guards injectIfNecessary so injectApplication runs at most once, even if onCreate is
     * re-entered.
     */
    private boolean injected = false;
    /**
     * The supplier builds the app component with a context module wrapping this application; the
     * manager asks for it through V().
     */
    private final d_2 componentManager =
            new d_2(new f_2() {
                @Override
                public Object get() {
                    // BaseApplication.this is required here because plain "this" would be the
                    // anonymous supplier.
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new a_2(BaseApplication.this))
                            .build();
                }
            });

    /**
     * Returns the component, which injectIfNecessary casts to AppInjector.
     */
    @Override
    public final Object V() {
        return getComponentManager().V();
    }

    public final d_2 getComponentManager() {
        return componentManager;
    }

    // Injects the application through the generated component only once.
    protected void injectIfNecessary() {
        // The flag is set before the call, so an injection that throws is not retried on a later
        // call.
        if (!injected) {
            injected = true;
            ((AppInjector) V()).injectApplication((AmetllerApplication) oc.d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate so that injected fields are already set when
        // startup code reached from it uses them.
        injectIfNecessary();

        super.onCreate();
    }
}
