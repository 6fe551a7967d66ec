/*
 * Callbacks that StepsPresenter uses to show the steps, the rewards or an empty rewards state.
 */
package com.dalretix.casaametller.presentation.steps

import app.model2.Reward
import app.ui.BaseView

interface StepsView : BaseView {

    fun showRewards(rewards: List<Reward>)

    fun showEmptyState()

    fun showSteps(steps: String)

}
