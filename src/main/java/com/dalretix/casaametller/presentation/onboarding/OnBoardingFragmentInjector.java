/*
 * Hilt_OnBoardingFragment casts its component to this type to inject a LocationPermissionFragment.
 */
package com.dalretix.casaametller.presentation.onboarding;

public interface OnBoardingFragmentInjector {
    void inject(LocationPermissionFragment fragment);
}
