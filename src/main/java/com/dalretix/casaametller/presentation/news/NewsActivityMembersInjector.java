package com.dalretix.casaametller.presentation.news;

import app.ui.progress.LoadingIndicator;

public final class NewsActivityMembersInjector {

    public NewsActivityMembersInjector() {
    }


    /**
     * Plain field writes, so presenter and tracker2 must not be private.
     */
    public static void injectPresenter(NewsActivity instance, NewsPresenter presenter) {
        instance.presenter = presenter;
    }


    public static void injectAnalytics(NewsActivity instance, LoadingIndicator analytics) {
        instance.tracker2 = analytics;
    }
}
