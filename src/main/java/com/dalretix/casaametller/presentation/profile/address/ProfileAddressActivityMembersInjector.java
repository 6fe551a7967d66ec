/*
 * Static setters that assign the given presenter and loading indicator directly to
 * ProfileAddressActivity's fields, so those fields must be reachable from this package.
 */
package com.dalretix.casaametller.presentation.profile.address;

import app.ui.progress.LoadingIndicator;

public final class ProfileAddressActivityMembersInjector {
    public static void injectViewModelFactory(ProfileAddressActivity instance, ProfileAddressPresenter viewModelFactory) {
        instance.presenter = viewModelFactory;
    }


    public static void injectSession(ProfileAddressActivity instance, LoadingIndicator session) {
        instance.spinnerLoading = session;
    }
}
