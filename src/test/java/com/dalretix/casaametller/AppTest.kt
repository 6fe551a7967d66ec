package com.dalretix.casaametller

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base of the tests that run the app as it starts on a device: Robolectric creates the app's own
 * AmetllerApplication (and its DI graph) from the manifest, the backend stand-in runs in-process
 * with fresh seed data for each test (Firebase's servers too, for the update check), and the keystore
 * stand-in serves the encrypted session.
 */
abstract class AppTest {

    @Before
    fun startBackend() {
        AndroidKeyStoreStandIn.install()
        BackendServer.start()
        // The manifest's FirebaseInitProvider starts Firebase from the google-services values on a
        // device; Robolectric creates no providers, so the test creates it as the system would.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.dalretix.casaametller.firebaseinitprovider")
    }

    @After
    fun stopBackend() {
        // Requests still under way end here, not in the next test's setup, where the app is gone.
        idleFor(300)
        BackendServer.stop()
        FirebaseApp.clearInstancesForTest()
    }

    /** Runs the main looper until [done] holds (requests run on other threads), failing after [ms]. */
    fun waitUntil(ms: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Runs the main looper for [ms], whatever the app does meanwhile. */
    fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() > end }
    }

    /** Starts an activity of the app as its launcher or Navigator would, and runs it to resumed. */
    fun <A : Activity> launch(controller: ActivityController<A>): A = controller.setup().get()

    /** The next activity the app asked to start, once it has asked. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Runs to resumed the activity the app asked to start next, with the intent it built. */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> openStarted(): A = nextStarted().let { launch(Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<A>, it)) }

    /** Logs the seed account in through the app's login screen, as a user does. */
    fun logIn(email: String = EMAIL, password: String = PASSWORD) {
        val login = launch(Robolectric.buildActivity(LoginActivity::class.java))
        login.findViewById<EditText>(R.id.inputEmail).setText(email)
        login.findViewById<EditText>(R.id.inputPassword).setText(password)
        login.findViewById<android.view.View>(R.id.loginButton).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null || login.isFinishing }
    }

    companion object {
        const val EMAIL = "laia.puig@example.com"
        const val PASSWORD = "Prova1234"
    }
}

/** The row at [position] of a list, created and bound by the list's own adapter. */
fun RecyclerView.row(position: Int): View {
    @Suppress("UNCHECKED_CAST")
    val adapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    return adapter.createViewHolder(this, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
}
