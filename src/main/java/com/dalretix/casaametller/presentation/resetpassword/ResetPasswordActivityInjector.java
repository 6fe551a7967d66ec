/*
 * HiltResetPasswordActivity casts its component to this type to inject a ResetPasswordActivity.
 */
package com.dalretix.casaametller.presentation.resetpassword;

public interface ResetPasswordActivityInjector {
  void injectActivity(ResetPasswordActivity activity);
}
