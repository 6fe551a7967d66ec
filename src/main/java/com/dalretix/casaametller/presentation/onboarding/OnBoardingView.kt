/*
 * These are the two exits from onboarding: the tutorial screen or home.
 */
package com.dalretix.casaametller.presentation.onboarding

import app.model2.ItemTutorial
import app.ui.BaseView

interface OnBoardingView : BaseView {
    fun showTutorial(tutorials: List<ItemTutorial>)
    fun navigateToHome()
}
