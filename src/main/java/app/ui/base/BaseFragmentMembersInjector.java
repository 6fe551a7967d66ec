package app.ui.base;

import analytics.Tracker;
import app.navigation2.Navigator;
import app.ui.BaseFragment;

/**
 * Sets the members every BaseFragment shares; DaggerAppComponent calls it before the screen's own
 * injector.
 */
public final class BaseFragmentMembersInjector {

    public static void injectNavigator(BaseFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectTracker(BaseFragment instance, Tracker tracker) {
        instance.tracker = tracker;
    }
}
