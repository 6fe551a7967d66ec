package com.dalretix.casaametller.presentation.profile.changepassword;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import mc.a_2;
import oc.d_2;
import app.ui.BaseActivity;

/**
 * The subclass is injected once, when its context first becomes available; inject() casts to
 * ChangePasswordActivity.
 */
public abstract class HiltChangePasswordActivity extends BaseActivity implements oc.b_2 {
    /**
     * Marked volatile so the unlocked first check in getComponentManager never sees a partly built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltChangePasswordActivity() {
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
        // The flag is set before injecting, so repeated callbacks are ignored and a failed
        // injection is not retried.
        if (!injected) {
            injected = true;
            ((ChangePasswordActivityInjector) V()).injectChangePasswordActivity((ChangePasswordActivity) d_2.a(this));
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
                    // Runs at most once per instance, under the lock.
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
