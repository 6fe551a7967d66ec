/*
 * Writes a supplied OnBoardingPresenter straight into the activity's presenter field, so that
 * field cannot be private.
 */
package com.dalretix.casaametller.presentation.onboarding;

public final class OnBoardingActivityMembersInjector {

    public OnBoardingActivityMembersInjector() {
    }


    public static void injectPresenter(OnBoardingActivity instance, OnBoardingPresenter presenter) {
        instance.presenter = presenter;
    }
}
