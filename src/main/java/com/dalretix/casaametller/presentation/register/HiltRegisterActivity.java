/*
 * Injects a RegisterActivity's dependencies through an ActivityComponentManager created the first
 * time it is requested. The constructor adds a context-available listener that calls inject().
 * inject() gets the component through getComponentManager(), casts it to RegisterActivityInjector
 * and hands it this activity. The same manager serves generatedComponent() and the default
 * ViewModel factory.
 */
package com.dalretix.casaametller.presentation.register;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltRegisterActivity extends BaseActivity implements GeneratedComponentManager {

  /**
   * Volatile, so a manager published under the lock is seen whole by threads that only read it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltRegisterActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Injects the activity's dependencies once, the first time a context becomes available.
   */
  protected void inject() {
    if (!injected) {
      // The flag flips before injecting, so later context callbacks do nothing. The unchecked cast
      // below fails at runtime unless this object is a RegisterActivity.
      injected = true;
      ((RegisterActivityInjector) generatedComponent()).injectActivity((RegisterActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // Passes this activity and the superclass default factory to DefaultViewModelFactories, which
    // builds the returned factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager of this activity, creating it lazily on first use.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check, made under the lock, stops two threads from each creating a
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this activity. Override to create your own version.
   */
  protected ActivityComponentManager createComponentManager(
      ) {
    return new ActivityComponentManager(this);
  }
}
