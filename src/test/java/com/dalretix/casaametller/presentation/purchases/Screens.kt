package com.dalretix.casaametller.presentation.purchases

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import app.navigation2.Navigator
import com.dalretix.casaametller.AppTest
import com.dalretix.casaametller.R
import org.robolectric.Robolectric
import java.time.LocalDate
import java.time.YearMonth

/** Opens a screen as a deep link does: Navigator called from a screen of the app. */
fun <A : Activity> AppTest.navigate(open: Navigator.(Context) -> Unit): A {
    Navigator().open(launch(Robolectric.buildActivity(Activity::class.java)))
    return openStarted()
}

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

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
