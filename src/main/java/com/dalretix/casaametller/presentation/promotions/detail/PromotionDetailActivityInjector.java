/*
 * HiltPromotionDetailActivity casts its component to this type to inject a
 * PromotionDetailActivity.
 */
package com.dalretix.casaametller.presentation.promotions.detail;

public interface PromotionDetailActivityInjector {
  void injectActivity(PromotionDetailActivity activity);
}
