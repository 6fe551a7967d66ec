/*
 * Static setters that fill a MoreFragment's injected fields from values the caller supplies; each
 * assigns one field directly, with no null check.
 */
package app.more;

import app.ui.progress.LoadingIndicator;

import com.dalretix.casaametller.presentation.home.more.MoreFragment;

import presentation.home.HomePresenter;

public final class MoreFragmentMembersInjector {

    /**
     * Overwrites any presenter already set, so calling it twice keeps only the last one.
     */
    public static void injectPresenter(MoreFragment instance, HomePresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * Fills imageLoader, the fragment's LoadingIndicator.
     */
    public static void injectSession(MoreFragment instance, LoadingIndicator session) {
        instance.imageLoader = session;
    }
}
