/*
 * Gives the StepsActivity subclass its Hilt dependencies. The listener registered in the
 * constructor calls inject() once androidx reports a context. inject() casts the component from
 * componentManager() to StepsContract and injects this object as a StepsActivity. The
 * ActivityComponentManager is created lazily, once per instance, under a private lock. A flag
 * blocks repeat injection, and view models come from Hilt's factory wrapped around the superclass
 * one.
 */
package com.dalretix.casaametller.presentation.steps;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.ui.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableStepsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  InjectableStepsActivity() {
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
      // Set before injecting, so it stays true even if the component call throws.
      injected = true;
      ((StepsContract) generatedComponent()).inject((StepsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Inner check: a thread that waited on the lock reuses the manager the first thread made.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    // Overridable hook; componentManager() calls it under the lock, when no manager exists yet.
    return new ActivityComponentManager(this);
  }
}
