/*
 * onAttach builds a context wrapper tied to this fragment's component, then injects the fragment
 * once through PurchasesFragmentInjector. getContext and the layout inflater hand out that wrapped
 * context, and ViewModels come from Hilt's fragment factory. The component manager is created
 * lazily and then reused.
 */
package app.shopsearch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.purchases.PurchasesFragmentInjector;
import app.shop.presentation.ShopsBaseFragment;
import app.shop.presentation.ShopsView;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link ShopSearchFragment}, in the form of the other fragments' bases: it injects
 * the fragment once on attach (its presenter, navigator and tracker) and hands out a context
 * wrapped with its component.
 */
public abstract class Hilt_ShopSearchFragment extends ShopsBaseFragment<ShopPresenter, ShopsView> implements GeneratedComponentManager {

    /**
     * Built from the first non-null context and kept afterwards; onAttach rejects a later attach
     * to a different activity.
     */
    private ContextWrapper componentContext;

    /**
     * Read together with the wrapper; when true, getContext returns the wrapper even while
     * super.getContext() is null.
     */
    private boolean disableGetContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private void injectIfNecessary() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads from each creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a failed injection is not retried on a later
            // attach.
            injected = true;
            ((PurchasesFragmentInjector) generatedComponent()).inject((ShopSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach, this gives null unless the fix is disabled.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        injectIfNecessary();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Compares against the activity the existing wrapper was built on; a first attach has no
        // wrapper and always passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both calls are guarded, so a repeat attach to the same activity neither rebuilds the
        // wrapper nor injects again.
        injectIfNecessary();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component, so views inflated for this fragment can reach
        // its bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
