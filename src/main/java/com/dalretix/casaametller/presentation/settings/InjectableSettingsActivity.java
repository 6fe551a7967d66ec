/*
 * Hooks the SettingsActivity subclass into Hilt before it is used. A listener added in the
 * constructor runs inject() when androidx supplies a context. inject() pulls the component from a
 * lazily created ActivityComponentManager, casts it to SettingsContract and injects this activity
 * as a SettingsActivity. A flag stops repeat injection. getDefaultViewModelProviderFactory lets
 * Hilt build view models, with the superclass factory as its delegate.
 */
package com.dalretix.casaametller.presentation.settings;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.ui.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableSettingsActivity extends BaseActivity
        implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  InjectableSettingsActivity() {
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
      // Flag first, then injection: a thrown exception leaves the flag set, so there is no retry.
      injected = true;
      ((SettingsContract) generatedComponent()).inject((SettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
      // The first call here creates the manager, through componentManager().
      return componentManager().generatedComponent();
    }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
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
