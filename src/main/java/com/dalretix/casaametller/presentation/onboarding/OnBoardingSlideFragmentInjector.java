/*
 * Hilt_OnBoardingSlideFragment casts its component to this type to inject a
 * ShopOnBoardingFragment.
 */
package com.dalretix.casaametller.presentation.onboarding;

public interface OnBoardingSlideFragmentInjector {
    void inject(ShopOnBoardingFragment fragment);
}
