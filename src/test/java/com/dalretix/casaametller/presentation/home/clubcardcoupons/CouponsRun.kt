package com.dalretix.casaametller.presentation.home.clubcardcoupons

import android.content.Context
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.ui.toSpanned
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.productinfo.MoreRun
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The way to the coupons tab: home (after logging in, or not), then the tab in the bottom bar. */
abstract class CouponsRun : MoreRun() {

    /** The home screen the login screen opens, or for a visitor the one the app opens at start. */
    fun home(member: Boolean = true): HomeActivity {
        if (!member) return open(HomeActivity.createIntent(app, false))
        logInHome()
        return home
    }

    /** The row at [position] of [list], once laid out. */
    fun row(list: RecyclerView, position: Int): View {
        waitUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The quarter's summary of the coupons tab, in the language of [screen]. */
    fun summary(screen: Context, total: Int, left: Int) =
        screen.getString(R.string.coupons_description_information, "$total", "$left").toSpanned().toString()

    /** The coupons tab of [home], once it has loaded. */
    fun couponsTab(home: HomeActivity): ClubCardCouponsFragment {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_payment
        var tab: ClubCardCouponsFragment? = null
        waitUntil {
            tab = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? ClubCardCouponsFragment
            tab?.view?.findViewById<View>(R.id.view_loading)?.visibility == View.GONE
        }
        return tab!!
    }
}
