/*
 * Type the activity component is cast to so that Hilt_NewsActivity can inject a NewsActivity.
 */
package com.dalretix.casaametller.presentation.news;

public interface NewsActivityInjector {
    void inject(NewsActivity newsActivity);
}
