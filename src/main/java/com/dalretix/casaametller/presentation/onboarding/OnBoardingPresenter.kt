/*
 * Decides where onboarding ends: the tutorial if the list has items, home otherwise.
 */
package com.dalretix.casaametller.presentation.onboarding

import app.model2.ItemTutorial
import app.ui.BasePresenter
import javax.inject.Inject

class OnBoardingPresenter @Inject constructor() : BasePresenter<OnBoardingView>() {

    /**
     * The activity must set this before checkTutorials runs, or reading the lateinit throws.
     */
    lateinit var tutorial: List<ItemTutorial>

    override fun onViewAttached() {}

    fun checkTutorials() {
        if (tutorial.isEmpty()) {
            view.navigateToHome()
        } else {
            view.showTutorial(tutorial)
        }
    }

}
