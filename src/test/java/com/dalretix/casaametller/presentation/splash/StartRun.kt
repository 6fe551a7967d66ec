package com.dalretix.casaametller.presentation.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.ActionBottomSheetDialog
import com.dalretix.casaametller.AppTest
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * App tests of the start jobs: the screens followed through the intents the app itself sends, and
 * the sheets they show.
 */
abstract class StartRun : AppTest() {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** What the app asked to start since the last look, oldest first, once it has asked. */
    fun started(): List<Intent> {
        val intents = mutableListOf<Intent>()
        waitUntil { generateSequence { shadowOf(app).nextStartedActivity }.forEach { intents.add(0, it) }; intents.isNotEmpty() }
        return intents
    }

    /** The screens (or else the addresses) the app asked to open since the last look. */
    fun screens(): List<String?> = started().map { it.component?.className ?: it.dataString }

    /** Starts the activity [intent] names or resolves to, as the system would. */
    fun <T : Activity> open(intent: Intent): T {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return launch(Robolectric.buildActivity(Class.forName(name) as Class<T>, intent))
    }

    /** Starts the app from its launcher icon. */
    fun launch(): SplashActivity = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /** The bottom sheet the screen shows. */
    fun FragmentActivity.sheet(): ActionBottomSheetDialog {
        var sheet: ActionBottomSheetDialog? = null
        waitUntil {
            sheet = supportFragmentManager.fragments.filterIsInstance<ActionBottomSheetDialog>().lastOrNull { it.view != null }
            sheet != null
        }
        return sheet!!
    }

    fun ActionBottomSheetDialog.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    fun ActionBottomSheetDialog.shows(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    fun ActionBottomSheetDialog.click(id: Int) = requireView().findViewById<View>(id).performClick()
}
