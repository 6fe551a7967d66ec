/*
 * HiltPurchasesActivity casts its component to this type to inject a PurchasesActivity.
 */
package com.dalretix.casaametller.presentation.purchases;

public interface PurchasesActivityInjector {
  void injectActivity(PurchasesActivity activity);
}
