/*
 * Walks a new user from the launcher through onboarding, location permission and login to the home
 * screen and a news detail, all in one Robolectric test. Native graphics mode lets each screen
 * draw to a real bitmap. open waits for the app to ask for an activity, launches it from that
 * intent and hands it to show. show idles the main looper, draws the window and writes a numbered
 * PNG. The steps must stay in order, because each screen is reached only from the one before.
 */
package com.dalretix.casaametller

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import android.widget.TextView
import app.base2.ViewIds
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.home.ametller.AmetllerFragment
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.dalretix.casaametller.presentation.news.detail.NewsDetailActivity
import com.dalretix.casaametller.presentation.onboarding.OnBoardingActivity
import com.dalretix.casaametller.presentation.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start (README "Start the app"): a new user taps the launcher icon, Robolectric (the
 * app's host here) runs SplashActivity, the onboarding and the login against the backend stand-in
 * up to the home screen and its latest news; each screen reached is printed and saved as target/screens/<n>-<screen>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {
    /**
     * This is a getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Counts the screens shown so far; show increments it before naming the file, so the first
     * file is numbered 1.
     */
    private var screens = 0

    /** Opens the screen the app asked for, as the system would, then prints and saves it. */
    private fun <A : Activity> open(type: Class<A>): A {
        var next: Intent? = null
        waitUntil {
            // Drains every intent started since the last call, because the sequence ends when
            // nextStartedActivity returns null. It keeps the last intent for the wanted class and
            // discards intents for other screens.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (it.component?.className == type.name) next = it }
            next != null
        }
        // The activity is built from the app's own intent, so the extras the app set reach it.
        return show(launch(Robolectric.buildActivity(type, next)))
    }

    private fun <A : Activity> show(activity: A): A {
        // Half a second on the main looper lets layout and posted work run, so the window has a
        // size before it is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val view = activity.window.decorView
        val name = "${++screens}-${activity.javaClass.simpleName}"
        println("Screen $name")
        // A view that is not laid out yet has zero width or height, and createBitmap rejects zero,
        // so both are raised to at least 1.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory and the folder is created if missing; PNG
        // is lossless, so the quality of 100 has no effect.
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return activity
    }

    @Test
    fun `a new user starts the app from its launcher and reaches the home screen with the backend's data and news`() {
        // The !! fails the test if the package declares no launcher entry.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        show(launch(Robolectric.buildActivity(SplashActivity::class.java, launcher)))

        val onboarding = open(OnBoardingActivity::class.java)
        // Tapping the location button requests the permission. Robolectric records the request
        // instead of showing a dialog, so the grant and the result callback are done by hand.
        onboarding.findViewById<android.view.View>(ViewIds.buttonAllowLocation).performClick()
        val request = shadowOf(onboarding).lastRequestedPermission
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        // The test waits because the login button may appear only after the permission result is
        // handled.
        waitUntil { onboarding.findViewById<android.view.View>(ViewIds.buttonLogin) != null }
        show(onboarding).findViewById<android.view.View>(ViewIds.buttonLogin).performClick()

        val login = open(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.inputEmail).setText(EMAIL)
        login.findViewById<EditText>(R.id.inputPassword).setText(PASSWORD)
        login.findViewById<android.view.View>(R.id.loginButton).performClick()

        val home = open(HomeActivity::class.java)
        home.presenter
        // The home tab is a child of the navigation host fragment and is found by its type; single
        // fails if there is none or more than one.
        val tab = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
            .filterIsInstance<AmetllerFragment>().single()
        tab.presenter
        // News loads off the main thread, so the test waits until the first news item's title is
        // bound.
        waitUntil { tab.view?.findViewById<TextView>(ViewIds.textNewsTitle)?.text == "Obrim a Girona" }
        show(home).findViewById<android.view.View>(ViewIds.layoutNews).performClick()
        // The news detail is the last screen; open saves it like the others.
        open(NewsDetailActivity::class.java)
    }
}
