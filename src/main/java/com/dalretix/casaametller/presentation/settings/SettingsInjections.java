/*
 * Writes the given presenter directly into SettingsActivity's non-private presenter field.
 */
package com.dalretix.casaametller.presentation.settings;

public final class SettingsInjections {
    public static void injectPresenter(SettingsActivity activity, SettingsPresenter presenter) {
        activity.presenter = presenter;
    }
}
