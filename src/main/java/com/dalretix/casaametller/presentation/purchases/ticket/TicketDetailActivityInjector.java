/*
 * HiltTicketDetailActivity casts its component to this type to inject a TicketDetailActivity.
 */
package com.dalretix.casaametller.presentation.purchases.ticket;

public interface TicketDetailActivityInjector {
  void injectActivity(TicketDetailActivity activity);
}
