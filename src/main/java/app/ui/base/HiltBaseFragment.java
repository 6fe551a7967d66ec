/*
 * Makes a shops fragment injectable through a Hilt fragment component. The component manager is
 * created lazily; on attach, a component-backed ContextWrapper is built once and inject() then
 * hands the fragment to ShopFragmentInjector.injectShopsFragment. getContext and
 * onGetLayoutInflater expose that wrapped context. The context must be set up before injection,
 * and the fragment must stay tied to one Activity.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.shop.presentation.ShopFragmentInjector;
import app.shop.presentation.ShopsBaseFragment;
import app.shop.presentation.ShopsPresenter;
import app.shop.presentation.ShopsView;

import com.dalretix.casaametller.presentation.home.shops.ShopsFragment;

/**
 * Base fragment that holds the Hilt component manager and injects itself once it is attached.
 */
public abstract class HiltBaseFragment<P extends ShopsPresenter<V>, V extends ShopsView> extends ShopsBaseFragment<P, V> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread on the unsynchronized fast path in componentManager() sees a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Set before the injection call, so a later attach skips injecting again.
     */
    private boolean injected = false;
    private ContextWrapper componentContext;
    /**
     * Read by getContext to decide what a detached fragment returns.
     */
    private boolean disableGetContextFix;

    /**
     * Does nothing after the first call, so the wrapper and flag reflect the first host context
     * seen.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Track if the getContext fix is disabled.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Lazily creates the fragment component manager, guarded by double-checked locking.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the fragment component manager. Subclasses can override and return custom managers.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this Fragment. Only injects if {@code inject()} has not already been called for
     * this Fragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // Requires the generated component to implement ShopFragmentInjector, or the cast
            // throws ClassCastException.
            ((ShopFragmentInjector) generatedComponent()).injectShopsFragment((ShopsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null, so with the fix enabled this returns
        // null; with it disabled the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's DefaultViewModelFactories, whose result becomes
        // this fragment's ViewModel factory.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different Activity, since the cached wrapper and injected
        // objects are bound to the first one; IllegalStateException carries this message.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Runs after the context is set up; the injected flag makes the call a no-op if both
        // onAttach overloads run.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper around this fragment, so views inflated for it get
        // the component-backed context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,
                this));
    }
}
