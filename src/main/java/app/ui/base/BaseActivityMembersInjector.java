package app.ui.base;

import analytics.Tracker;
import app.navigation2.Navigator;
import app.ui.BaseActivity;

/**
 * Sets the members every BaseActivity shares; DaggerAppComponent calls it before the screen's own
 * injector.
 */
public final class BaseActivityMembersInjector {

    public static void injectNavigator(BaseActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectTracker(BaseActivity instance, Tracker tracker) {
        instance.tracker = tracker;
    }
}
