/*
 * Static setters that write a ResetPasswordPresenter and a LoadingIndicator into a
 * ResetPasswordActivity's presenter and spinnerLoading fields, overwriting any earlier value.
 */
package com.dalretix.casaametller.presentation.resetpassword;

import app.ui.progress.LoadingIndicator;

public final class ResetPasswordFieldInjector {

  public static void injectViewModel(ResetPasswordActivity instance, ResetPasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(ResetPasswordActivity instance, LoadingIndicator session) {
    instance.spinnerLoading = session;
  }
}
