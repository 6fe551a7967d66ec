/*
 * HiltPromotionsActivity casts its component to this type to inject a PromotionsActivity.
 */
package com.dalretix.casaametller.presentation.promotions;

public interface PromotionsActivityInjector {
  void injectActivity(PromotionsActivity activity);
}
