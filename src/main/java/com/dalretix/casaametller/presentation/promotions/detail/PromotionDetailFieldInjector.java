/*
 * Static setters that fill a PromotionDetailActivity's presenter, spannableUtils and uiHelper
 * fields with a presenter, a SpannableUtils and a LoadingIndicator. Each setter overwrites its
 * field unconditionally, so a null argument clears the field.
 */
package com.dalretix.casaametller.presentation.promotions.detail;

import app.ui.progress.LoadingIndicator;

import app.util.SpannableUtils;

public final class PromotionDetailFieldInjector {

  public static void injectViewModel(PromotionDetailActivity instance,
      PromotionDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRepository(PromotionDetailActivity instance,
      SpannableUtils repository) {
    instance.spannableUtils = repository;
  }

  public static void injectSession(PromotionDetailActivity instance, LoadingIndicator session) {
    instance.uiHelper = session;
  }
}
