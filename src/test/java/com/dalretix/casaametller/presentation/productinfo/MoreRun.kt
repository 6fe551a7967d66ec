package com.dalretix.casaametller.presentation.productinfo

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.dialog.ActionBottomSheetDialog
import com.dalretix.casaametller.R
import com.dalretix.casaametller.row
import com.dalretix.casaametller.presentation.profile.MemberTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The member's run (MemberTest) to the screens of the More tab, with the screens the app starts
 * later on, their return to the front, and the rows of their lists as the app binds them.
 */
abstract class MoreRun : MemberTest() {

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    /** Starts the activity that [intent] names, as the system would. */
    fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).also { controllers[it.setup().get()] = it }.get()
    }

    /** Brings [screen] back to the front, as when the screen opened over it closes. */
    fun returnTo(screen: Activity) {
        controllers.getValue(screen).pause().stop().restart().start().resume()
    }

    /** Logs in, taps the More option titled [title] and starts the screen it opens. */
    fun <T : Activity> fromMore(title: Int): T {
        logInHome()
        openFromMore(title)
        return open(nextStarted())
    }

    /** Logs in and returns the More tab's options once loaded. */
    fun moreOptions(): RecyclerView {
        logInHome()
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        waitUntil { home.findViewById<RecyclerView>(ViewIds.moreOptionsList)?.adapter != null }
        return home.findViewById(ViewIds.moreOptionsList)
    }

    /** The rows of [list], each bound by the list's own adapter as the list shows it. */
    fun rows(list: RecyclerView): List<View> = (0 until list.adapter!!.itemCount).map { list.row(it) }

    fun View.hasText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    fun ActionBottomSheetDialog.cancel() = requireView().findViewById<View>(ViewIds.buttonCancel).performClick()
}
