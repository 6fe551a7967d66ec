/*
 * Stores the given ShopOnBoardingPresenter directly in a ShopOnBoardingFragment's presenter field,
 * which therefore cannot be private.
 */
package com.dalretix.casaametller.presentation.onboarding;

public final class OnBoardingSlideFragmentMembersInjector {

    public OnBoardingSlideFragmentMembersInjector() {
    }

    public static void injectPresenter(ShopOnBoardingFragment instance, ShopOnBoardingPresenter presenter) {
        instance.presenter = presenter;
    }

}
