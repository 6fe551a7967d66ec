/*
 * Static setters that write a TicketDetailPresenter and a LoadingIndicator into a
 * TicketDetailActivity's presenter and spinnerLoading fields, replacing any earlier value.
 */
package com.dalretix.casaametller.presentation.purchases.ticket;

import app.ui.progress.LoadingIndicator;

public final class TicketDetailFieldInjector {

  public static void injectViewModel(TicketDetailActivity instance, TicketDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSession(TicketDetailActivity instance, LoadingIndicator session) {
    instance.spinnerLoading = session;
  }
}
