/*
 * Robolectric tests of the steps screen and the reward detail it opens. loaded() waits until the
 * available-steps label is filled and the rewards list has an adapter. openReward() taps a row and
 * waits for the detail's warning label. The first test, from the More menu, exchanges the first
 * reward through its confirmation sheet and reopens the steps screen through the Navigator to read
 * the new balance. The second logs in, opens the third reward and checks the missing steps, the
 * progress and the disabled exchange button.
 */
package com.dalretix.casaametller.presentation.steps

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.dialog.ActionBottomSheetDialog
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.productinfo.MoreRun
import com.dalretix.casaametller.row
import com.dalretix.casaametller.presentation.purchases.navigate
import com.dalretix.casaametller.presentation.purchases.text
import com.dalretix.casaametller.presentation.steps.rewards.RewardDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StepsTest : MoreRun() {

    /**
     * Returns the same screen so the call can wrap the expression that opens it.
     */
    private fun loaded(screen: StepsActivity) = screen.also {
        waitUntil { screen.text(R.id.labelStepsAvailable).isNotEmpty() && screen.rewards().adapter != null }
    }

    private fun StepsActivity.rewards() = findViewById<RecyclerView>(R.id.recyclerRewards)

    private fun StepsActivity.openReward(position: Int): RewardDetailActivity {
        rewards().row(position).performClick()
        val detail: RewardDetailActivity = openStarted()
        waitUntil { detail.text(R.id.labelRewardStepsWarning).isNotEmpty() }
        return detail
    }

    /** The sheet shown last, if any (none while a request runs). */
    private fun RewardDetailActivity.sheet(): View? {
        // Idling the main looper runs pending posts, so a sheet just requested is in the fragment
        // manager before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<ActionBottomSheetDialog>().lastOrNull()?.view
    }

    @Test
    fun `the member's steps and the rewards, and an exchange that deducts its steps`() {
        val steps = loaded(fromMore(R.string.more_option_greenCoins))
        // The member starts with 1500 steps.
        assertEquals(steps.getString(R.string.steps_stepsAvailable_value, "1500"), steps.text(R.id.labelStepsAvailable))
        assertEquals(5, steps.rewards().adapter!!.itemCount)
        assertEquals("Bossa reutilitzable", steps.rewards().row(0).findViewById<TextView>(R.id.textName).text)

        val reward = steps.openReward(0)
        assertEquals("Bossa reutilitzable", reward.text(R.id.labelReward))
        // Full progress: the 1500 steps cover this reward.
        assertEquals(100, reward.findViewById<ProgressBar>(R.id.progressRewardSteps).progress)
        reward.findViewById<View>(R.id.buttonExchange).performClick()
        // Exchanging asks for confirmation in a sheet first.
        reward.sheet()!!.findViewById<View>(ViewIds.buttonAccept).performClick()
        val success = reward.getString(R.string.redeemRewards_successDialog_description)
        // The success text arrives in a later sheet after the request returns, so each poll reads
        // the latest sheet again.
        waitUntil { reward.sheet()?.findViewById<TextView>(ViewIds.textDescription)?.text.toString() == success }

        // A fresh steps screen opened through the Navigator loads the balance again.
        val after = loaded(navigate { openSteps(it) })
        // 1500 before and 1000 after, so this exchange takes 500 steps.
        assertEquals(after.getString(R.string.steps_stepsAvailable_value, "1000"), after.text(R.id.labelStepsAvailable))
    }

    @Test
    fun `a reward that costs more steps than the member has shows what is missing and can't be exchanged`() {
        logIn()
        val reward = loaded(navigate { openSteps(it) }).openReward(2)
        assertEquals(reward.getString(R.string.reward_stepsMissing, "1500"), reward.text(R.id.labelRewardStepsWarning))
        assertEquals(50, reward.findViewById<ProgressBar>(R.id.progressRewardSteps).progress)
        // With too few steps the exchange button is disabled.
        assertFalse(reward.findViewById<View>(R.id.buttonExchange).isEnabled)
        assertTrue(reward.text(R.id.labelStepsAvailable).startsWith("3000"))
    }
}
