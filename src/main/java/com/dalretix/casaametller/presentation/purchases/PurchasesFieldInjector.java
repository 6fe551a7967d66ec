/*
 * Static setters that put a PurchasesPresenter and a LoadingIndicator into a PurchasesActivity's
 * presenter and spinnerLoading fields.
 */
package com.dalretix.casaametller.presentation.purchases;

import app.ui.progress.LoadingIndicator;

public final class PurchasesFieldInjector {

  public static void injectViewModel(PurchasesActivity instance, PurchasesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(PurchasesActivity instance, LoadingIndicator session) {
    instance.spinnerLoading = session;
  }
}
