/*
 * Injects a NewsDetailActivity subclass once its context is available, via a listener added in the
 * constructor. inject() obtains the component from an ActivityComponentManager created lazily
 * under a lock, casts it to NewsDetailActivityInjector and passes this instance.
 * generatedComponent() returns that component, and the default ViewModel factory is wrapped
 * through DefaultViewModelFactories.
 */
package com.dalretix.casaametller.presentation.news.detail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NewsDetailActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked null check in componentManager() never sees a half-built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    Hilt_NewsDetailActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    protected void inject() {
        // One-shot guard: injection happens at most once per instance. The casts require a
        // NewsDetailActivity subclass and a component that implements NewsDetailActivityInjector.
        if (!injected) {
            injected = true;
            ((NewsDetailActivityInjector) generatedComponent())
                    .inject((NewsDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the inherited factory to DefaultViewModelFactories as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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
