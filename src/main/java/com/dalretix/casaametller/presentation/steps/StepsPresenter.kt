/*
 * Loads the purchase info and the rewards for StepsView and sends each result to the matching view
 * call. The steps count is turned into a string before it reaches the view, and the rewards result
 * decides between the list and the empty state.
 */
package com.dalretix.casaametller.presentation.steps

import app.model2.PurchasesInfo
import app.model2.Reward
import app.coupon.loader.GetRewardsUseCase
import app.ui.BasePresenter
import javax.inject.Inject
import app.domain.ticket.GetPurchasesInfoInteractor

/**
 * The rewards list is loaded through a GetRewardsUseCase. Both loads start every time a view is
 * attached.
 */
class StepsPresenter @Inject constructor(
        private val getPurchasesInfoInteractor: GetPurchasesInfoInteractor,
        private val getRewardsInteractor: GetRewardsUseCase
): BasePresenter<StepsView>() {

    override fun onViewAttached() {
        loadSteps()
        loadRewards()
    }

    private fun loadRewards() {
        execute(getRewardsInteractor, onSuccess = this::onGetRewardsSuccess)
    }

    private fun loadSteps() {
        execute(getPurchasesInfoInteractor, onSuccess = this::onGetStepsSuccess)
    }

    /**
     * A null or empty list shows the empty state, and one or more rewards show the list.
     */
    private fun onGetRewardsSuccess(rewards: List<Reward>) = if (rewards.isNullOrEmpty()) {
        view.showEmptyState()
    } else {
        view.showRewards(rewards)
    }

    private fun onGetStepsSuccess(purchasesInfo: PurchasesInfo) {
        view.showSteps(purchasesInfo.steps.toString())
    }

}
