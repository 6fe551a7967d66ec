/*
 * Robolectric tests of the app start from the launcher, run through StartRun so the screens the
 * splash starts are read back as intents. They cover a first start that opens the onboarding with
 * its tutorials and stores the remote config. They also cover a forced and an optional newer
 * version set in the backend's remote config. The last case is a start with location granted and
 * the backend stopped.
 */
package com.dalretix.casaametller.presentation.splash

import android.Manifest
import android.content.Intent
import app.base2.ViewIds
import app.ui.ConfigStore
import backend.BackendServer
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.onboarding.OnBoardingActivity
import com.dalretix.casaametller.presentation.tutorial.TutorialBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest : StartRun() {

    @Test
    fun `a new user's first start checks the version, loads tutorials and config, and opens the onboarding`() {
        launch()
        val next = started().single()
        assertEquals(OnBoardingActivity::class.java.name, next.component!!.className)
        // The onboarding intent carries the tutorials loaded from the backend, three of them.
        assertEquals(3, (next.getSerializableExtra("tutorial") as TutorialBundle).items!!.size)
        assertTrue(ConfigStore.loadConfig(app).ratingEnabled)
    }

    /** The store has 22.10.0; the app is 22.1.1 (the parts compare as numbers). */
    private fun newerVersion(mustUpdate: Boolean) {
        // The entry holds texts per language; the sheet shows the Catalan ones, as the title check
        // reads.
        BackendServer.remoteConfig()["android_min_version"] = """{"title":{"es":"Nueva versión","cat":"Nova versió"},
            "acceptButton":{"es":"Actualizar","cat":"Actualitza"},"cancelButton":{"es":"Ahora no","cat":"Ara no"},
            "link":{"es":"https://store.example/app","cat":"https://store.example/app"},
            "mustUpdate":$mustUpdate,"version":"22.10.0"}"""
    }

    @Test
    fun `a newer required version shows a sheet that only leads to the store`() {
        newerVersion(mustUpdate = true)
        val splash = launch()
        val sheet = splash.sheet()
        assertEquals("Nova versió", sheet.text(ViewIds.textTitle))
        // A forced update can't be put off: the sheet is not cancelable and shows no cancel
        // button.
        assertFalse(sheet.isCancelable || sheet.shows(ViewIds.buttonCancel))
        sheet.click(ViewIds.buttonAccept)
        val store = started().single()
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://store.example/app", store.dataString)
        // Accepting opens the store link and finishes the splash, so the start goes no further.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun `a newer optional version can be put off and the start goes on`() {
        newerVersion(mustUpdate = false)
        launch().sheet().click(ViewIds.buttonCancel)
        // Putting off the update goes on to the same onboarding as a first start.
        assertEquals(listOf(OnBoardingActivity::class.java.name), screens())
    }

    @Test
    fun `with the location allowed and no backend the start goes straight home`() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        BackendServer.stop()
        launch()
        // Even with the backend stopped, the start ends at home.
        assertEquals(listOf(HomeActivity::class.java.name), screens())
    }
}
