/*
 * Type InjectableStepsActivity casts its component to for injecting StepsActivity.
 */
package com.dalretix.casaametller.presentation.steps;

public interface StepsContract {
    void inject(StepsActivity activity);
}
