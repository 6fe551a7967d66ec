package com.dalretix.casaametller.presentation.resetpassword;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseActivity;

/**
 * Each activity instance injects at most once, when its context first becomes available.
 */
public abstract class HiltResetPasswordActivity extends BaseActivity implements oc.b_2 {

  /**
   * Volatile, so a thread that skips the lock below sees a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltResetPasswordActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new a.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  /**
   * Injects the activity's dependencies once, the first time a context becomes available.
   */
  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated or nested call does nothing; if injection throws, it
      // is not retried.
      injected = true;
      ((ResetPasswordActivityInjector) V()).injectActivity((ResetPasswordActivity) oc.d_2.a(this));
    }
  }

  @Override
  public final Object V() {
    return getComponentManager().V();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    return mc.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Returns the component manager of this activity, creating it lazily on first use.
   */
  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    // Unlocked fast path; the second check under the lock keeps two threads from each creating a
    // manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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
  protected dagger.hilt.android.internal.managers.a_2 createComponentManager(
      ) {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }
}
