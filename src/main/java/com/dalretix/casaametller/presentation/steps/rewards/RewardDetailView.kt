/*
 * Callbacks that RewardDetailPresenter uses to show a reward, the progress of steps, whether an
 * exchange is possible, and the exchange dialogs.
 */
package com.dalretix.casaametller.presentation.steps.rewards

import app.model2.Reward
import app.ui.BaseView

interface RewardDetailView: BaseView {

    fun showReward(reward: Reward)

    fun showProgress(progress: Int)

    fun showSuccessDialog()

    fun enableExchange()

    fun showExchangeDialog(reward: Reward)

    fun showMissingSteps(missingSteps: String)

}
