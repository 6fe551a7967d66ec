/*
 * Injects the RetrieveFirstPasswordActivity subclass through Hilt once its context exists. The
 * constructor registers a listener that calls inject(), which asks componentManager() for the
 * component, casts it to RetrievePasswordStepContract and passes this activity in. The manager is
 * created once per instance under double-checked locking and reused by generatedComponent(). A
 * boolean flag limits injection to a single run, and the ViewModel factory delegates to the
 * superclass one through Hilt.
 */
package com.dalretix.casaametller.presentation.retrievepassword;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableRetrieveFirstPasswordActivity extends BaseRetrievePasswordActivity
        implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  InjectableRetrieveFirstPasswordActivity() {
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

  public final ActivityComponentManager componentManager() {
      if (componentManager == null) {
        synchronized (componentManagerLock) {
          // Rechecked under the lock: if two threads both saw null, the second finds the first
          // thread's manager and keeps it.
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

  protected void inject() {
    if (!injected) {
      // The casts throw ClassCastException if the component lacks RetrievePasswordStepContract or
      // this object is not a RetrieveFirstPasswordActivity.
      injected = true;
      ((RetrievePasswordStepContract) generatedComponent()).inject((RetrieveFirstPasswordActivity) UnsafeCasts.unsafeCast(this));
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
}
