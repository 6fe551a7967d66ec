/*
 * Records in preferences that first use is over when the view attaches, and passes skip clicks
 * back to the view.
 */
package com.dalretix.casaametller.presentation.onboarding

import app.preferences.PreferenceStore
import app.ui.BasePresenter
import javax.inject.Inject

class ShopOnBoardingPresenter @Inject constructor(
    private val dataStore: PreferenceStore
) : BasePresenter<ShopOnBoardingView>() {

    override fun onViewAttached() {
        // Writes "firstUse" as false on every attach, so the stored value stays false however
        // often it runs.
        dataStore.putBoolean("firstUse", false)
    }

    fun onViewDetached() {}

    fun onContinueClicked() {
        view.finishOnBoarding()
    }
}
