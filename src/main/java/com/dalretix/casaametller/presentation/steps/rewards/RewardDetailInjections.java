/*
 * Writes a presenter and a loading indicator straight into RewardDetailActivity fields, which
 * therefore must not be private.
 */
package com.dalretix.casaametller.presentation.steps.rewards;

import app.ui.progress.LoadingIndicator;

public final class RewardDetailInjections {
    public static void injectPresenter(RewardDetailActivity activity, RewardDetailPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectSpinnerLoading(RewardDetailActivity activity, LoadingIndicator spinnerLoading) {
        activity.spinnerLoading = spinnerLoading;
    }
}
