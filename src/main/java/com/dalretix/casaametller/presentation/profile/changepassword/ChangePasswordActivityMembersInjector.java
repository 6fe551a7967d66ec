/*
 * Static setters that write the given presenter and loading indicator straight into
 * ChangePasswordActivity's fields; nothing is checked, so a null argument is stored as is.
 */
package com.dalretix.casaametller.presentation.profile.changepassword;

import app.ui.progress.LoadingIndicator;

public final class ChangePasswordActivityMembersInjector {
    public static void injectViewModelFactory(ChangePasswordActivity instance, ChangePasswordPresenter viewModelFactory) {
        instance.presenter = viewModelFactory;
    }


    public static void injectSession(ChangePasswordActivity instance, LoadingIndicator session) {
        instance.spinnerLoading = session;
    }
}
