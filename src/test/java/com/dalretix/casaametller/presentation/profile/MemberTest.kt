package com.dalretix.casaametller.presentation.profile

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.data.remote.UserSessionRepository
import app.dialog.ActionBottomSheetDialog
import app.preferences.EncryptedPreferences
import app.preferences.SharedPreferencesStore
import backend.BackendServer
import com.dalretix.casaametller.AppTest
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import serialization.UserSessionJson
import java.net.HttpURLConnection
import java.net.URL

/** A logged-in member going through the app's screens, and what the app and the server keep. */
abstract class MemberTest : AppTest() {
    val app = RuntimeEnvironment.getApplication()!!
    lateinit var home: HomeActivity

    /** Logs the member in through the login screen and lands on home, as after a login. */
    fun logInHome() {
        logIn()
        home = follow()
    }

    /** Picks the option labelled [label] in home's More tab, as a member does. */
    fun openFromMore(label: Int) {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_more
        val list = { home.findViewById<RecyclerView>(ViewIds.moreOptionsList) }
        waitUntil { (list()?.adapter?.itemCount ?: 0) > 0 }
        val text = home.getString(label)
        val option = (0 until list().adapter!!.itemCount).firstNotNullOf { i ->
            list().scrollToPosition(i)
            waitUntil { list().findViewHolderForAdapterPosition(i) != null }
            list().findViewHolderForAdapterPosition(i)!!.itemView.takeIf { it.hasText(text) }
        }
        option.performClick()
    }

    private fun View.hasText(text: String): Boolean =
        this is TextView && this.text.toString() == text || this is ViewGroup && (0 until childCount).any { getChildAt(it).hasText(text) }

    /** Starts the activity the app asked for last, from the intent the app built. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> followController(): ActivityController<A> {
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup()
    }

    fun <A : Activity> follow(): A = followController<A>().get()

    /** Waits until no spinner of the app is showing. */
    fun waitIdle() = waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }

    /** The bottom sheet the screen shows, once shown. */
    fun sheet(screen: FragmentActivity): ActionBottomSheetDialog {
        waitUntil { screen.supportFragmentManager.fragments.any { it is ActionBottomSheetDialog && it.view != null } }
        return screen.supportFragmentManager.fragments.filterIsInstance<ActionBottomSheetDialog>().last()
    }

    fun ActionBottomSheetDialog.text(): String = requireView().findViewById<TextView>(ViewIds.textDescription).text.toString()

    fun ActionBottomSheetDialog.accept() {
        requireView().findViewById<View>(ViewIds.buttonAccept).performClick()
        waitUntil { true }
    }

    fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    fun setText(screen: Activity, id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)

    private val appName get() = app.getString(R.string.common_appName_caps)

    /** The auth token of the session the app keeps, or null. */
    fun sessionToken(): String? = UserSessionRepository(EncryptedPreferences(appName, app), UserSessionJson()).loadSession().right?.authToken

    /** The favourite shop the app keeps (JSON), empty when none. */
    fun storedShop(): String = SharedPreferencesStore(appName, app).getString("favouriteShop")

    /** Calls the backend stand-in directly: the status and, on success, the JSON body. */
    fun server(path: String, token: String? = sessionToken(), method: String = "GET", basic: String? = null): Pair<Int, JSONObject?> {
        val http = URL(System.getProperty(BackendServer.BASE_URL_PROPERTY) + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        (basic ?: token)?.let { http.setRequestProperty("Authorization", it) }
        val status = http.responseCode
        val body = if (status == 200) http.inputStream.bufferedReader().readText() else null
        return status to body?.let(::JSONObject)
    }

    fun profileOnServer(): JSONObject = server("v1/club").second!!
}
