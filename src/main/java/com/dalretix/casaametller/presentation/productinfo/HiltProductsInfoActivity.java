package com.dalretix.casaametller.presentation.productinfo;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import mc.a_2;
import oc.d_2;
import app.ui.BaseActivity;

/**
 * Subclasses are injected once, when their context first becomes available; inject() casts to
 * ProductsInfoActivity.
 */
public abstract class HiltProductsInfoActivity extends BaseActivity implements oc.b_2 {
    /**
     * volatile is needed for the unlocked first check in getComponentManager to see a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltProductsInfoActivity() {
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
        // Set before the call, so later callbacks skip injection and a failed injection is not
        // retried.
        if (!injected) {
            injected = true;
            ((ProductsInfoActivityInjector) V()).injectProductsInfoActivity((ProductsInfoActivity) d_2.a(this));
        }
    }

    @Override
    public final Object V() {
        return getComponentManager().V();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the component manager using double-checked locking.
    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Runs at most once per instance, while holding the lock.
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }
}
