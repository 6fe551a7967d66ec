/*
 * Keeps the reward being shown and drives RewardDetailView through loading the steps and
 * exchanging the reward, with the spinner shown before each request and hidden when it ends.
 */
package com.dalretix.casaametller.presentation.steps.rewards

import app.coupon.loader.ExchangeRewardUseCase
import app.model2.PurchasesInfo
import app.model2.Reward
import app.result.ApiError
import app.ui.BasePresenter
import javax.inject.Inject
import app.domain.ticket.GetPurchasesInfoInteractor

class RewardDetailPresenter @Inject constructor(
        private val getPurchasesInfoInteractor: GetPurchasesInfoInteractor,
        private val exchangeRewardInteractor: ExchangeRewardUseCase
): BasePresenter<RewardDetailView>() {

    /**
     * Set by setReward. exchangeReward, confirmExchange and the steps result all read it, so
     * setReward must be called first.
     */
    private lateinit var reward: Reward

    override fun onViewAttached() {
    }

    fun exchangeReward() {
        view.onViewReady()
        // The reward id is given to the use case as state before the use case runs.
        exchangeRewardInteractor.setRewardId(reward.id)
        execute(exchangeRewardInteractor, onSuccess = this::onExchangeSuccess, onApiError = this::onExchangeApiError)
    }

    fun loadSteps() {
        view.onViewReady()
        execute(getPurchasesInfoInteractor, onSuccess = this::onGetStepsSuccess)
    }

    private fun onExchangeSuccess(message: String) {
        view.onDialogDismissed()
        view.showSuccessDialog()
        loadSteps()
    }

    /**
     * Hides the spinner after a failed exchange so the screen can be used again.
     */
    private fun onExchangeApiError(issue: ApiError) {
        view.onDialogDismissed()
    }

    /**
     * Example: with 30 steps and a 120-step reward, the view shows "90" missing and progress
     * 30*100/120 = 25 (integer division). With 120 or more steps, exchange is enabled and progress
     * is set to 100.
     */
    private fun onGetStepsSuccess(purchasesInfo: PurchasesInfo) {
        if (purchasesInfo.steps >= reward.steps) {
            with(view) {
                enableExchange()
                showProgress(100)
            }
        } else {
            view.showMissingSteps((reward.steps - purchasesInfo.steps).toString())
            view.showProgress(purchasesInfo.steps * 100 / reward.steps)
        }
        view.onDialogDismissed()
    }

    fun setReward(reward: Reward) {
        this.reward = reward
        view.showReward(reward)
    }

    fun confirmExchange() {
        view.showExchangeDialog(reward)
    }
}
