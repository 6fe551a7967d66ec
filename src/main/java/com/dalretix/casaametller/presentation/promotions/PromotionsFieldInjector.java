/*
 * Static setters that write a PromotionsPresenter and a LoadingIndicator straight into a
 * PromotionsActivity's presenter and spinnerLoading fields.
 */
package com.dalretix.casaametller.presentation.promotions;

import app.ui.progress.LoadingIndicator;

public final class PromotionsFieldInjector {

  public static void injectViewModel(PromotionsActivity instance, PromotionsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(PromotionsActivity instance, LoadingIndicator session) {
    instance.spinnerLoading = session;
  }
}
