package com.dalretix.casaametller.presentation.promotions;

import app.usecase4.GetSessionUseCase;

import analytics.Tracker;

import interactor.PromotionsInteractor;

/**
 * StringProvider is not a constructor argument; PromotionsViewModelFieldInjector assigns it
 * afterwards.
 */
public final class PromotionsViewModelFactory implements qc.a_2 {

  public static PromotionsPresenter newInstance(GetSessionUseCase getSessionUseCase, PromotionsInteractor interactor, Tracker tracker) {
    return new PromotionsPresenter(getSessionUseCase, interactor, tracker);
  }
}
