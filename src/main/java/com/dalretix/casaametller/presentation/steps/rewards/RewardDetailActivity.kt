/*
 * Shows one reward and whether the user's steps are enough to redeem it, acting as the
 * RewardDetailView for RewardDetailPresenter. The presenter is attached once, in onCreate. Every
 * onResume then sets up the views, passes in the Reward read from the intent's RewardDetailBundle
 * and loads the steps again. An exchange runs as a chain: the button asks the presenter for
 * confirmation, the confirmation dialog's accept calls exchangeReward, and on success a dialog
 * appears whose accept loads the steps again. onViewReady and onDialogDismissed show and hide the
 * injected loading spinner around each request.
 */
package com.dalretix.casaametller.presentation.steps.rewards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.dalretix.casaametller.R
import analytics.PageVisit
import app.model2.Reward
import app.ui.progress.LoadingIndicator
import app.util.ui.ImageSize
import app.util.ui.loadImage
import app.util.ui.setStatusBarStyle
import app.util.ui.showInfoDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_reward_detail.*

class RewardDetailActivity : InjectableRewardDetailActivity(), RewardDetailView {

    @Inject
    lateinit var presenter: RewardDetailPresenter

    @Inject
    internal lateinit var spinnerLoading: LoadingIndicator

    override fun getLayoutId(): Int = R.layout.activity_reward_detail

    override fun getTrackingEvent(): PageVisit? = PageVisit(type = "reward_detail", section = "steps", subsection = "reward")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before onResume, so setReward and loadSteps there already have
        // a view to call.
        presenter.attachView(this)
    }

    override fun onViewReady() {
        spinnerLoading.show(this)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    override fun onResume() {
        super.onResume()
        setupViews()
        // The extra must hold a RewardDetailBundle, as createIntent stores it. setReward has to
        // run before loadSteps because the steps result is compared against the stored reward.
        presenter.setReward((intent.extras?.getSerializable(KEY_REWARD) as RewardDetailBundle).reward)
        presenter.loadSteps()
    }

    override fun onTopInsetChanged(topInset: Int) {
        super.onTopInsetChanged(topInset)

        // Moves the toolbar down by the top inset and sets its other margins to zero.
        toolbar.layoutParams = (toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(0, topInset, 0, 0)
        }
    }

    override fun showReward(reward: Reward) {
        imageReward.loadImage(reward.image, ImageSize.LARGE)
        // reward.steps is the number the presenter compares the user's steps against.
        labelStepsAvailable.text = getString(R.string.reward_stepsAvailable, reward.steps.toString())
        labelReward.text = reward.name
        labelRewardDescription.text = reward.description
    }

    override fun showProgress(progress: Int) {
        // Expects a value from 0 to 100, which the presenter works out as a percentage of the
        // reward's steps.
        progressRewardSteps.progress = progress
    }

    override fun showSuccessDialog() {
        // Accepting starts another steps load, in addition to the one that onExchangeSuccess has
        // already started.
        showInfoDialog(
                resImage = R.drawable.ic_modal_enhorabuena,
                titleId = R.string.redeemRewards_successDialog_title,
                description = getString(R.string.redeemRewards_successDialog_description),
                acceptId = R.string.common_accept_upper,
                funClickAccept = { presenter.loadSteps() }
        )
    }

    override fun enableExchange() {
        labelRewardStepsWarning.text = getString(R.string.reward_stepsEnough)
        buttonExchange.isEnabled = true
    }

    override fun showExchangeDialog(reward: Reward) {
        // The description format receives the reward's step count and its description as
        // arguments. Only accept starts the exchange, and cancel does nothing further.
        showInfoDialog(
                resImage = R.drawable.ic_modal_pasos,
                titleId = R.string.reward_dialog_title,
                description = getString(R.string.reward_dialog_description, reward.steps, reward.description),
                acceptId = R.string.reward_dialog_exchange_upper,
                cancelId = R.string.common_cancel_upper,
                funClickAccept = { presenter.exchangeReward() }
        )
    }

    override fun showMissingSteps(missingSteps: String) {
        labelRewardStepsWarning.text = getString(R.string.reward_stepsMissing, missingSteps)
        buttonExchange.isEnabled = false
    }

    private fun setupViews() {
        setStatusBarStyle(isLightStatusBar = true)

        toolbar.apply {
            setNavigationIcon(R.drawable.ic_back_white)

            setNavigationOnClickListener { onBackClicked() }
        }

        buttonExchange.setOnClickListener { onExchangeClicked() }
    }

    private fun onBackClicked() = finish()

    private fun onExchangeClicked() = presenter.confirmExchange()

    companion object {
        const val KEY_REWARD = "reward"

        // Stores the bundle under KEY_REWARD, which onResume reads back.
        fun createIntent(context: Context, bundle: RewardDetailBundle) = Intent(context, RewardDetailActivity::class.java)
                .apply { putExtra(KEY_REWARD, bundle) }
    }
}
