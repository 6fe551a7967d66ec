/*
 * Type the activity component is cast to so that Hilt_OnBoardingActivity can inject an
 * OnBoardingActivity.
 */
package com.dalretix.casaametller.presentation.onboarding;

public interface OnBoardingActivityInjector {
    void inject(OnBoardingActivity onBoardingActivity);
}
