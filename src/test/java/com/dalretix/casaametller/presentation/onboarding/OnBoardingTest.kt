package com.dalretix.casaametller.presentation.onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import app.base2.ViewIds
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.dalretix.casaametller.presentation.splash.StartRun
import com.dalretix.casaametller.presentation.tutorial.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingTest : StartRun() {

    @Test
    fun `the onboarding asks for the location, offers the login, and skip goes to the tutorial from then on`() {
        launch()
        val onboarding = open<OnBoardingActivity>(started().single())
        onboarding.findViewById<View>(ViewIds.buttonAllowLocation).performClick()
        started()
        val request = shadowOf(onboarding).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions.single())
        // A refusal goes on to the next step too.
        onboarding.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil { onboarding.findViewById<View>(ViewIds.buttonLogin) != null }

        onboarding.findViewById<View>(ViewIds.buttonLogin).performClick()
        assertEquals(listOf(LoginActivity::class.java.name), screens())

        onboarding.findViewById<View>(ViewIds.buttonSkip).performClick()
        assertEquals(listOf(TutorialActivity::class.java.name), screens())
        assertTrue(onboarding.isFinishing)

        // firstUse is stored: the next start leaves the onboarding out.
        launch()
        assertEquals(listOf(TutorialActivity::class.java.name), screens())
    }
}
