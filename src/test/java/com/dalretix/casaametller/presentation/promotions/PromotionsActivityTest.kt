/*
 * Robolectric tests of the promotions list: date filter chips, the group promotions shown to a
 * logged-in member, search, and opening a promotion. The top-level `rows` lays a RecyclerView out
 * at a fixed width and unlimited height, so every row has a view holder and tests can read or
 * click rows without scrolling; `texts` reads one TextView from each row. Screens are opened
 * either logged out with `open` or through login and home's More tab with `openFromHome`, and both
 * wait for the chip list's adapter before any checks.
 */
package com.dalretix.casaametller.presentation.promotions

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.model2.Promotion
import app.util.ui.formatDate
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailActivity
import com.dalretix.casaametller.presentation.promotions.detail.PromotionDetailBundle
import com.dalretix.casaametller.presentation.profile.MemberTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Rows of a list as the screen lays them out. */
fun RecyclerView.rows(): List<View> {
    // Exact width 1080 and UNSPECIFIED height make the list tall enough to lay out all its rows at
    // once.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    layout(0, 0, 1080, measuredHeight)
    // With no adapter the count is 0 and the result is empty; a row that was not laid out makes !!
    // throw.
    return (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)!!.itemView }
}

fun RecyclerView.texts(id: Int) = rows().map { it.findViewById<TextView>(id).text.toString() }

@RunWith(RobolectricTestRunner::class)
class PromotionsActivityTest : MemberTest() {

    /**
     * Started directly, without login, so only promotions for everyone are expected.
     */
    private fun open(): PromotionsActivity = launch(
        Robolectric.buildActivity(PromotionsActivity::class.java, PromotionsActivity.createIntent(RuntimeEnvironment.getApplication()))
    ).also(::loaded)

    /**
     * The chip list gets its adapter once the promotions have loaded; tests read it only after
     * that.
     */
    private fun loaded(screen: PromotionsActivity) = waitUntil { screen.list(R.id.recyclerFilterDates).adapter != null }

    /** A member opens the promotions from home's More tab. */
    private fun openFromHome(): PromotionsActivity {
        logInHome()
        openFromMore(R.string.more_option_promotions)
        return follow<PromotionsActivity>().also(::loaded)
    }

    private fun PromotionsActivity.list(id: Int) = findViewById<RecyclerView>(id)

    private fun PromotionsActivity.chips() = list(R.id.recyclerFilterDates).rows().map { it as ToggleButton }

    private fun PromotionsActivity.shown() = list(R.id.recyclerPromotions).texts(R.id.textDescription)

    /**
     * The label the chip for today's date is expected to carry.
     */
    private fun today() = "Desde " + Date().formatDate()

    @Test
    fun `a member browses the promotions by start date, sees the group ones and opens one`() {
        val screen = openFromHome()

        val chips = screen.chips()
        assertEquals(4, chips.size)
        // Of the 4 chips, only today's starts checked.
        assertEquals(listOf(today()), chips.filter { it.isChecked }.map { it.text.toString() })
        assertEquals(listOf("Pollastre de pagès amb un euro de descompte."), screen.shown())
        // A member sees the name of their group and that group's own promotions in a separate
        // list.
        assertEquals(screen.getString(R.string.promotions_list_being_part, "Tastadors"), screen.findViewById<TextView>(R.id.textGroup).text.toString())
        assertEquals(listOf("Per als tastadors: un vi del mes a preu especial."),
            screen.list(R.id.recyclerGroupPromotions).texts(R.id.textDescription))

        chips.last().performClick()
        // The last chip lists 4 promotions, and the first of them is opened.
        assertEquals(4, screen.shown().size)
        screen.list(R.id.recyclerPromotions).rows().first().performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PromotionDetailActivity::class.java.name, next.component!!.className)
        // The detail receives the whole promotion under the "promotion" extra, and here its id is
        // 1.
        val bundle = next.getSerializableExtra("promotion") as PromotionDetailBundle.Promotion
        assertEquals(1, (bundle.promotion as Promotion.PromotionDetailed).id)
    }

    @Test
    fun `logged out, the date filters list only the promotions for everyone, one date at a time`() {
        val screen = open()

        assertEquals(View.GONE, screen.findViewById<View>(R.id.textGroup).visibility)
        val chips = screen.chips()
        // Today's chip is the second one, and it starts checked.
        assertEquals(listOf(false, true, false, false), chips.map { it.isChecked })
        chips[2].performClick()
        assertEquals(listOf("Formatges artesans de petits productors."), screen.shown())
        // Checking another chip unchecks the previous one, so one date is selected at a time.
        assertEquals(listOf(false, false, true, false), screen.chips().map { it.isChecked })
        screen.chips()[0].performClick()
        // The first chip lists 2 promotions.
        assertEquals(2, screen.shown().size)
    }

    @Test
    fun `search ignores accents and case, covers the group promotions and says when nothing matches`() {
        val screen = openFromHome()
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        val search = screen.findViewById<EditText>(R.id.inputSearch)
        assertEquals(View.VISIBLE, search.visibility)

        // An upper-case query without the accent matches the accented, lower-case description.
        search.setText("TOMAQUETS")
        assertEquals(listOf("Tomàquets de penjar: la segona unitat a meitat de preu."), screen.shown())
        search.setText("vi del mes")
        // Search also covers the group promotions, and matches appear in the main list.
        assertEquals(listOf("Per als tastadors: un vi del mes a preu especial."), screen.shown())
        search.setText("torrons")
        // When nothing matches, the empty-search view is shown and the list is hidden.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.viewEmptySearchPromotionList).visibility)
        assertEquals(View.GONE, screen.list(R.id.recyclerPromotions).visibility)
    }
}
