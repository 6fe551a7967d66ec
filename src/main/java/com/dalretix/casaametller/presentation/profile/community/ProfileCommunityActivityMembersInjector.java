/*
 * Static setters that assign the given presenter and loading indicator directly to
 * ProfileCommunityActivity's fields; each argument, null included, is stored unchanged.
 */
package com.dalretix.casaametller.presentation.profile.community;

import app.ui.progress.LoadingIndicator;

public final class ProfileCommunityActivityMembersInjector {
    public static void injectViewModelFactory(ProfileCommunityActivity instance, ProfileCommunityPresenter viewModelFactory) {
        instance.presenter = viewModelFactory;
    }


    public static void injectSession(ProfileCommunityActivity instance, LoadingIndicator session) {
        instance.spinnerLoading = session;
    }
}
