/*
 * Base class that ScanActivity extends to have its fields injected and its dependency component
 * made available. On construction it registers a context-available listener that calls inject().
 * That call reaches the component through generatedComponent(), casts it to ScanActivityInjector
 * and injects this as a ScanActivity, a cast that holds only if the runtime object is one. The
 * ActivityComponentManager behind the component is built on first request and then kept. The
 * default view-model factory is routed through Hilt.
 */
package com.dalretix.casaametller.presentation.productinfo.scan;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import app.ui.BaseActivity;

public abstract class HiltScanActivity extends BaseActivity implements GeneratedComponentManager {


    private volatile ActivityComponentManager componentManager;

    /**
     * A private lock object, so no outside code can hold this monitor and hold up creation of the
     * manager.
     */
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; registering here puts the
     * listener in place before the activity receives its context.
     */
    HiltScanActivity() {
        registerInjectListener();
    }

    // Injects the activity as soon as a context becomes available.
    private void registerInjectListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ScanActivityInjector) generatedComponent()).injectScanActivity((ScanActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Final so that every caller, inject() included, gets the component from the same lazily built
     * manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager using double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
}
