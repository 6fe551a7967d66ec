package com.dalretix.casaametller.presentation.login;

import app.ui.progress.LoadingIndicator;

public final class LoginActivityMembersInjector {

    public LoginActivityMembersInjector() {
    }


    /**
     * Plain field writes, so loginPresenter and spinnerLoading must not be private.
     */
    public static void injectPresenter(LoginActivity instance, LoginPresenter presenter) {
        instance.loginPresenter = presenter;
    }


    public static void injectAnalytics(LoginActivity instance, LoadingIndicator analytics) {
        instance.spinnerLoading = analytics;
    }
}
