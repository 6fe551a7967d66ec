/*
 * Shows how many steps the user has available and a list of rewards, acting as the StepsView that
 * StepsPresenter drives. Each onResume attaches this activity to the injected presenter, which
 * starts the loads, and sets up the toolbar, the divider and the button listener again. Presenter
 * callbacks fill the steps label and then either bind a new RewardsAdapter or switch to the
 * empty-state view. The list and the empty view are always toggled together, so only one of them
 * is visible. Tapping a reward wraps it in a RewardDetailBundle and passes it to the navigator.
 */
package com.dalretix.casaametller.presentation.steps

import adapter.BaseRecyclerAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.PageVisit
import app.model2.Reward
import app.util.ui.setGone
import app.util.ui.setVisible
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.steps.rewards.RewardDetailBundle
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_steps.*
import webview.WebPageArgs

class StepsActivity : InjectableStepsActivity(), StepsView {

    /**
     * Must be injected before onResume, which attaches this activity to the presenter.
     */
    @Inject
    internal lateinit var presenter: StepsPresenter

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, StepsActivity::class.java)
    }

    override fun getLayoutId() = R.layout.activity_steps

    override fun getTrackingEvent(): PageVisit? = PageVisit("steps_list", "steps")

    override fun showRewards(rewards: List<Reward>) {
        // Each call sets a new layout manager and adapter, so a later result replaces the list
        // instead of adding to it.
        setupRecycler()
        recyclerRewards.adapter = createRewardsAdapter(rewards)
        recyclerRewards.setVisible()
        viewEmptyRewardsList.setGone()
    }

    /**
     * This only hides the list. showRewards makes it visible again.
     */
    override fun showEmptyState() {
        recyclerRewards.setGone()
        viewEmptyRewardsList.setVisible()
    }

    override fun showSteps(steps: String) {
        // The count arrives as a string and is placed into the steps_stepsAvailable_value format.
        labelStepsAvailable.text = getString(R.string.steps_stepsAvailable_value, steps)
    }

    override fun onResume() {
        super.onResume()
        // Attaching here, and not in onCreate, means the data loads again each time this screen
        // comes back to the foreground, such as after returning from a reward detail.
        presenter.attachView(this)
        setupToolbar()
    }

    private fun createRewardsAdapter(rewards: List<Reward>): RecyclerView.Adapter<RecyclerView.ViewHolder> = RewardsAdapter(rewards) {
        // it is the Reward handed to the click callback, so the detail screen gets the tapped
        // item.
        navigator.openRewardDetail(this, RewardDetailBundle(it))
    }

    private fun setupRecycler() {
        recyclerRewards.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }

    private fun setupToolbar() {
        with(toolbar) {
            setTitle(R.string.more_option_greenCoins)
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { onBackClicked() }

            val ds = DividerItemDecoration(this@StepsActivity, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(this@StepsActivity, R.drawable.divider_promotion)?.let { ds.setDrawable(it) }
            // Runs on every resume; add the divider only once
            if (recyclerRewards.itemDecorationCount == 0) {
                recyclerRewards.addItemDecoration(ds)
            }
        }

        buttonKnowMore.setOnClickListener { onKnowMoreClicked() }
    }

    private fun onBackClicked() {
        finish()
    }

    private fun onKnowMoreClicked() {
        // The page opens with type "url", the resource string as its data and the upper-case
        // button label as its title.
        navigator.openWebPage(this, WebPageArgs(
                title = getString(R.string.steps_button_knowMore_upper),
                data = getString(R.string.greencoins_more_url),
                type = "url"
        ))
    }

    /**
     * Every row uses the same item_reward layout and a generic SimpleViewHolder, so viewType is
     * not used here and this adapter adds no binding code of its own.
     */
    private class RewardsAdapter(
            items: List<Reward>,
            itemClick: (Reward) -> Unit
    ) : BaseRecyclerAdapter<Reward>(
            items,
            itemClick = itemClick
    ) {
        @LayoutRes
        override fun getLayoutRes(position: Int, obj: Reward) = R.layout.item_reward

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
                BaseRecyclerAdapter.SimpleViewHolder.create(view)
    }
}
