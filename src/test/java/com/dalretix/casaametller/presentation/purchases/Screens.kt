package com.dalretix.casaametller.presentation.purchases

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.navigation2.Navigator
import com.dalretix.casaametller.AppTest
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.YearMonth

/** Runs to resumed the activity that the app's code started last, with the intent it built. */
@Suppress("UNCHECKED_CAST")
fun <A : Activity> AppTest.openStarted(): A {
    var intent: Intent? = null
    waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { intent = it } != null }
    return launch(Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<A>, intent))
}

/** Opens a screen as a deep link does: Navigator called from a screen of the app. */
fun <A : Activity> AppTest.navigate(open: Navigator.(Context) -> Unit): A {
    Navigator().open(launch(Robolectric.buildActivity(Activity::class.java)))
    return openStarted()
}

/** Logs in, opens home as the login does, and taps the More tab's option titled [title]. */
fun <A : Activity> AppTest.fromMore(title: Int): A {
    logIn()
    val home: HomeActivity = openStarted()
    home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
    var options: RecyclerView? = null
    waitUntil { home.findViewById<RecyclerView>(ViewIds.moreOptionsList)?.also { options = it }?.adapter != null }
    (0 until options!!.adapter!!.itemCount).map { options!!.row(it) }
        .first { row -> ArrayList<View>().also { row.findViewsWithText(it, home.getString(title), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
        .performClick()
    return openStarted()
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** The row at [position] of a list, created and bound by the list's own adapter. */
fun RecyclerView.row(position: Int): View {
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
}

/** Taps [arrow] of the purchases screen and waits for the month it shows; returns its title. */
fun AppTest.goTo(screen: PurchasesActivity, arrow: Int): String {
    val title = screen.text(R.id.tvDate)
    screen.findViewById<View>(arrow).performClick()
    waitUntil { screen.text(R.id.tvDate) != title }
    return screen.text(R.id.tvDate)
}

/** Shows the month of the seed's last ticket (two days ago): the month before on the 1st and 2nd. */
fun AppTest.goToLastTicketMonth(screen: PurchasesActivity): YearMonth {
    waitUntil { screen.text(R.id.tvDate).isNotEmpty() }
    val month = YearMonth.from(LocalDate.now().minusDays(2))
    if (month != YearMonth.now()) goTo(screen, R.id.ivPreviousMonth)
    return month
}
