/*
 * Static setters that copy the given presenter and loading indicator into ProfileActivity's
 * package-visible fields, storing each argument as given.
 */
package com.dalretix.casaametller.presentation.profile;

import app.ui.progress.LoadingIndicator;

public final class ProfileActivityMembersInjector {
    public static void injectViewModelFactory(ProfileActivity instance, ProfilePresenter viewModelFactory) {
        instance.presenter = viewModelFactory;
    }


    public static void injectSession(ProfileActivity instance, LoadingIndicator session) {
        instance.spinnerLoading = session;
    }
}
