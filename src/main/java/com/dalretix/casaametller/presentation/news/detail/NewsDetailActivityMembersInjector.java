package com.dalretix.casaametller.presentation.news.detail;

import app.ui.progress.LoadingIndicator;

public final class NewsDetailActivityMembersInjector {

    public NewsDetailActivityMembersInjector() {
    }


    /**
     * Plain field writes, so presenter and tracker3 must not be private in the activity.
     */
    public static void injectPresenter(NewsDetailActivity instance, NewsDetailPresenter presenter) {
        instance.presenter = presenter;
    }


    public static void injectAnalytics(NewsDetailActivity instance, LoadingIndicator analytics) {
        instance.tracker3 = analytics;
    }
}
