package com.dalretix.casaametller.presentation.retrievepassword;

import app.ui.progress.LoadingIndicator;

/**
 * Sets BaseRetrievePasswordActivity fields directly, so presenter and spinnerLoading must stay
 * non-private there.
 */
public final class RetrievePasswordInjections {
    public static void injectPresenter(BaseRetrievePasswordActivity activity, ForgotPasswordPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectLoadingSpinner(BaseRetrievePasswordActivity activity, LoadingIndicator loadingIndicator) {
        activity.spinnerLoading = loadingIndicator;
    }
}
