/*
 * Gives the ForgotPasswordActivity subclass its Hilt dependencies early in its life. The
 * constructor registers a context listener; when androidx reports a context, inject() casts the
 * activity's component to RetrievePasswordContract and passes this object in as a
 * ForgotPasswordActivity. The component comes from an ActivityComponentManager built lazily on
 * first request and shared by later calls. The ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package com.dalretix.casaametller.presentation.retrievepassword;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableForgotPasswordActivity extends BaseRetrievePasswordActivity
        implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that threads which skip the lock still see a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  InjectableForgotPasswordActivity() {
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
      // Set before the component call, so later calls return early, even if the first injection
      // threw.
      injected = true;
      ((RetrievePasswordContract) generatedComponent()).inject((ForgotPasswordActivity) UnsafeCasts.unsafeCast(this));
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
