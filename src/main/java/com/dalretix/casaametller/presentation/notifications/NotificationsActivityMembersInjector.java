package com.dalretix.casaametller.presentation.notifications;

import app.ui.progress.LoadingIndicator;

public final class NotificationsActivityMembersInjector {

    public NotificationsActivityMembersInjector() {
    }


    /**
     * Plain field writes, so presenter and spinnerLoading must not be private in the activity.
     */
    public static void injectPresenter(NotificationsActivity instance, NotificationsPresenter presenter) {
        instance.presenter = presenter;
    }


    public static void injectAnalytics(NotificationsActivity instance, LoadingIndicator analytics) {
        instance.spinnerLoading = analytics;
    }
}
