/*
 * Static setters that assign a RegisterPresenter and a LoadingIndicator to a RegisterActivity's
 * presenter and spinnerLoading fields.
 */
package com.dalretix.casaametller.presentation.register;

import app.ui.progress.LoadingIndicator;

public final class RegisterFieldInjector {

  public static void injectViewModel(RegisterActivity instance, RegisterPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(RegisterActivity instance, LoadingIndicator session) {
    instance.spinnerLoading = session;
  }
}
