/*
 * Type InjectableSettingsActivity casts its component to for injecting SettingsActivity.
 */
package com.dalretix.casaametller.presentation.settings;

public interface SettingsContract {
    void inject(SettingsActivity activity);
}
