package com.dalretix.casaametller.presentation.profile.community;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import mc.a_2;
import oc.d_2;
import app.ui.BaseActivity;

/**
 * The subclass is injected once, when its context first becomes available; inject() casts to
 * ProfileCommunityActivity.
 */
public abstract class HiltProfileCommunityActivity extends BaseActivity implements oc.b_2 {
    /**
     * volatile lets the unlocked first check in getComponentManager see only a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltProfileCommunityActivity() {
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
        // Set before injecting, so later callbacks do nothing and a failed injection is never
        // retried.
        if (!injected) {
            injected = true;
            ((ProfileCommunityActivityInjector) V()).injectProfileCommunityActivity((ProfileCommunityActivity) d_2.a(this));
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
