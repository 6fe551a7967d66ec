/*
 * Type the activity component is cast to so that Hilt_NewsDetailActivity can inject a
 * NewsDetailActivity.
 */
package com.dalretix.casaametller.presentation.news.detail;

public interface NewsDetailActivityInjector {
    void inject(NewsDetailActivity newsDetailActivity);
}
