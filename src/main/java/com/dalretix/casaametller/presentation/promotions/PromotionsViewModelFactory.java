/*
 * Builds a PromotionsPresenter from a session use case, a promotions interactor and a tracker,
 * passing them to its constructor in that order.
 */
package com.dalretix.casaametller.presentation.promotions;

import app.usecase4.GetSessionUseCase;

import analytics.Tracker;

import app.domain.promotion.GetPromotionsInteractor;

public final class PromotionsViewModelFactory {

  public static PromotionsPresenter newInstance(GetSessionUseCase getSessionUseCase, GetPromotionsInteractor interactor, Tracker tracker) {
    return new PromotionsPresenter(getSessionUseCase, interactor, tracker);
  }
}
