/*
 * Tests the first launch on StartRun. launch() starts the app, whose single started intent is the
 * onboarding. loginStep taps allow-location, answers the permission request with a denial and
 * waits for the login step. The tests then log in to home, or skip to the tutorial and check that
 * the stored first-use flag keeps the onboarding out of the next start. The last test checks that
 * recreating the activity keeps a single onboarding fragment.
 */
package com.dalretix.casaametller.presentation.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.dalretix.casaametller.presentation.splash.StartRun
import com.dalretix.casaametller.presentation.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingTest : StartRun() {

    /** Starts the app as a new user, refuses the location (a refusal goes on too) and reaches the login step. */
    private fun loginStep(): OnBoardingActivity {
        launch()
        val onboarding = open<OnBoardingActivity>(started().single())
        onboarding.findViewById<View>(ViewIds.buttonAllowLocation).performClick()
        started()
        val request = shadowOf(onboarding).lastRequestedPermission
        // Only fine location is requested.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        // Robolectric shows no permission dialog, so the denial is handed to the activity
        // directly.
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        // The login button exists only once the onboarding has moved on to its login step.
        waitUntil { onboarding.findViewById<View>(ViewIds.buttonLogin) != null }
        return onboarding
    }

    @Test
    fun `a new user's first launch reaches home by logging in from the onboarding`() {
        loginStep().findViewById<View>(ViewIds.buttonLogin).performClick()
        val login = open<LoginActivity>(started().single())
        login.findViewById<EditText>(R.id.inputEmail).setText(EMAIL)
        login.findViewById<EditText>(R.id.inputPassword).setText(PASSWORD)
        login.findViewById<View>(R.id.loginButton).performClick()
        val home = open<HomeActivity>(started().single())
        waitUntil { home.findViewById<TextView>(ViewIds.textFirstName)?.text == "Laia" }
    }

    @Test
    fun `skipping the onboarding goes to the tutorial, and from then on the start leaves it out`() {
        val onboarding = loginStep()
        onboarding.findViewById<View>(ViewIds.buttonSkip).performClick()
        // Skipping starts only the tutorial and finishes the onboarding.
        assertEquals(listOf(TutorialActivity::class.java.name), screens())
        assertTrue(onboarding.isFinishing)

        // firstUse is stored: the next start leaves the onboarding out.
        launch()
        assertEquals(listOf(TutorialActivity::class.java.name), screens())
    }

    @Test
    fun `turning the device keeps one onboarding step on screen`() {
        launch()
        // setup() runs the activity up to resumed, and recreate() then rebuilds it as a rotation
        // does.
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, started().single()).setup()
        onboarding.recreate()
        // A restored fragment plus a newly added one would count 2 in the onboarding container;
        // exactly 1 must remain.
        assertEquals(1, onboarding.get().supportFragmentManager.fragments.count { it.id == R.id.fragmentOnBoarding })
    }
}
