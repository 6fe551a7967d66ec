/*
 * Static setters that assign a presenter and a LoadingIndicator directly to a
 * ProfilePersonalDataActivity's fields, so those fields must be visible from this package.
 */
package com.dalretix.casaametller.presentation.profile.personaldata;

import app.ui.progress.LoadingIndicator;

public final class ProfilePersonalDataFieldInjector {

  public static void injectViewModel(ProfilePersonalDataActivity instance,
      ProfilePersonalDataPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(
      ProfilePersonalDataActivity instance, LoadingIndicator session) {
    instance.spinnerLoading = session;
  }
}
