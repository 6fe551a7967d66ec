/*
 * Assigns a StringProvider to the stringProvider field of a PromotionsPresenter that has already
 * been constructed.
 */
package com.dalretix.casaametller.presentation.promotions;

import util.StringProvider;

public final class PromotionsViewModelFieldInjector {

  public static void injectUseCase(PromotionsPresenter instance, StringProvider useCase) {
    instance.stringProvider = useCase;
  }
}
