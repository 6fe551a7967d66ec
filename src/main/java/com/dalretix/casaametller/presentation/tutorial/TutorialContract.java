/*
 * Type InjectableTutorialActivity casts its component to for injecting TutorialActivity.
 */
package com.dalretix.casaametller.presentation.tutorial;

public interface TutorialContract {
    void inject(TutorialActivity activity);
}
