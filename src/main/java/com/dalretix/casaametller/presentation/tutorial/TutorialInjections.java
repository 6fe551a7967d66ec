package com.dalretix.casaametller.presentation.tutorial;

import app.ui.progress.LoadingIndicator;

/**
 * Sets presenter and router directly, so those TutorialActivity fields must stay
 * non-private.
 */
public final class TutorialInjections {
    public static void injectPresenter(TutorialActivity activity, TutorialPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectLoadingIndicator(TutorialActivity activity, LoadingIndicator loadingIndicator) {
        activity.router = loadingIndicator;
    }
}
