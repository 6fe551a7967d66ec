/*
 * HiltRegisterActivity casts its component to this type to inject a RegisterActivity.
 */
package com.dalretix.casaametller.presentation.register;

public interface RegisterActivityInjector {
  void injectActivity(RegisterActivity activity);
}
