/*
 * Writes the given presenter directly into SplashActivity's non-private presenter field.
 */
package com.dalretix.casaametller.presentation.splash;

public final class SplashInjections {
    public static void injectPresenter(SplashActivity activity, SplashPresenter presenter) {
        activity.presenter = presenter;
    }
}
