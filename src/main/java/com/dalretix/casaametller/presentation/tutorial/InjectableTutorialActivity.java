/*
 * Handles Hilt injection for the TutorialActivity subclass. A listener added in the constructor
 * calls inject() when androidx supplies a context. inject() gets the component from
 * componentManager(), casts it to TutorialContract and injects this object as a TutorialActivity.
 * The ActivityComponentManager is built lazily with double-checked locking, so all later calls
 * share one instance. A flag stops repeat injection.
 */
package com.dalretix.casaametller.presentation.tutorial;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.ui.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableTutorialActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Not volatile; it is written and read within inject(), which the context listener calls.
   */
  private boolean injected = false;

  InjectableTutorialActivity() {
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

  protected void inject() {
    if (!injected) {
      injected = true;
      ((TutorialContract) generatedComponent()).inject((TutorialActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Passes the superclass factory to DefaultViewModelFactories rather than replacing it.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked inside the lock: if two threads both saw null, only the first one creates a
        // manager, and the second reuses it.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    // Overridable hook that componentManager() calls under the lock, when no manager exists yet.
    return new ActivityComponentManager(this);
  }
}
