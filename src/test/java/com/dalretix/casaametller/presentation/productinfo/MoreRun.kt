package com.dalretix.casaametller.presentation.productinfo

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.dialog.ActionBottomSheetDialog
import com.dalretix.casaametller.AppTest
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The way to the screens of the More tab: log in, home as the app opens it, the More tab's options. */
abstract class MoreRun : AppTest() {

    val app get() = RuntimeEnvironment.getApplication()

    /** The next activity the app started. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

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

    /** Logs in, opens home as the login does and shows the More tab; returns its options once loaded. */
    fun moreOptions(): RecyclerView {
        logIn()
        val home = open<HomeActivity>(nextStarted())
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        var list: RecyclerView? = null
        waitUntil { home.findViewById<RecyclerView>(ViewIds.moreOptionsList)?.also { list = it }?.adapter != null }
        return list!!
    }

    /** Taps the More option titled [title] and starts the screen it opens. */
    fun <T : Activity> fromMore(title: Int): T {
        val list = moreOptions()
        rows(list).first { it.hasText(app.getString(title)) }.performClick()
        return open(nextStarted())
    }

    /** The rows of [list], each bound by the list's own adapter as the list shows it. */
    fun rows(list: RecyclerView): List<View> = (0 until list.adapter!!.itemCount).map { position ->
        val adapter = list.adapter!!
        adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    fun View.hasText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** The bottom sheet [screen] shows last, once it is on screen. */
    fun sheet(screen: FragmentActivity): ActionBottomSheetDialog {
        var sheet: ActionBottomSheetDialog? = null
        waitUntil {
            sheet = screen.supportFragmentManager.fragments.filterIsInstance<ActionBottomSheetDialog>().lastOrNull { it.view != null }
            sheet != null
        }
        return sheet!!
    }

    fun ActionBottomSheetDialog.accept() = requireView().findViewById<View>(ViewIds.buttonAccept).performClick()

    fun ActionBottomSheetDialog.cancel() = requireView().findViewById<View>(ViewIds.buttonCancel).performClick()
}
