/*
 * Robolectric test of the settings screen for a logged-in member, reached from the More menu. It
 * waits for the loaded state, reads the five preference checkboxes and the favourite shop's
 * address, toggles two boxes and checks the profile the backend holds after each. It then switches
 * language twice. Each switch replaces the activity, so the test keeps the controller and waits
 * until it holds a new instance. Restoring the locale after each test keeps the switch from
 * leaking into other tests.
 */
package com.dalretix.casaametller.presentation.settings

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.prefs.LocaleManager
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.profile.MemberTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest : MemberTest() {
    /**
     * Read when JUnit builds the test instance, before the test body changes the locale.
     */
    private val deviceLocale = Locale.getDefault()

    /** The language switch changes the JVM's default locale; later tests get it back. */
    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    /**
     * Loaded means the member's group is visible and the progress bar is gone; the test waits for
     * this after every change, since each change sends a request.
     */
    private fun Activity.loaded() = findViewById<Group>(R.id.groupUserLogged).visibility == View.VISIBLE &&
        findViewById<View>(R.id.progressBar).visibility == View.GONE

    /**
     * Gives the checked states in the order of the ids passed.
     */
    private fun Activity.checked(vararg ids: Int) = ids.map { findViewById<CheckBox>(it).isChecked }

    private fun Activity.marketingLabel() = findViewById<CheckBox>(R.id.checkbox_settings_marketing).text.toString()

    @Test
    fun `settings show the member's preferences and shop, save a change and restart in the chosen language`() {
        logInHome()
        openFromMore(R.string.more_option_settings)
        val controller = followController<SettingsActivity>()
        val screen = controller.get()
        waitUntil { screen.loaded() }
        val boxes = intArrayOf(R.id.checkbox_settings_email_alerts, R.id.checkbox_settings_sms_alerts,
            R.id.checkbox_settings_notifications, R.id.checkbox_settings_promotions, R.id.checkbox_settings_marketing)
        // The member starts with e-mail alerts and promotions on and the other three off.
        assertEquals(listOf(true, false, false, true, false), screen.checked(*boxes))
        waitUntil { screen.findViewById<TextView>(R.id.textAddress).text.startsWith("Carrer Gran de Gràcia 120") }
        assertEquals("Comunicacions comercials", screen.marketingLabel())

        click(screen, R.id.checkbox_settings_sms_alerts)
        waitUntil { screen.loaded() }
        val subscriptions = profileOnServer().getJSONObject("subscriptions")
        // Ticking SMS turns on the sms subscription while e-mail stays on.
        assertEquals(listOf(true, true), listOf("email", "sms").map(subscriptions::getBoolean))
        // the marketing box holds the digital voucher, the e-mail alerts box the e-mail subscription
        click(screen, R.id.checkbox_settings_marketing)
        waitUntil { screen.loaded() }
        assertEquals(true to true, profileOnServer().let { it.getBoolean("digitalVoucher") to it.getJSONObject("subscriptions").getBoolean("email") })

        click(screen, R.id.btnSpanishLanguage)
        // A language switch recreates the activity; the wait needs a new instance, loaded, and the
        // backend profile set to Spanish.
        waitUntil { controller.get() !== screen && controller.get().loaded() && profileOnServer().getString("language") == "es" }
        val restarted = controller.get()
        // Both the app's stored locale and the new activity's configuration must be Spanish.
        assertEquals("es" to "es", LocaleManager.getLocale().language to restarted.resources.configuration.locales[0].language)
        assertEquals("Comunicaciones comerciales", restarted.marketingLabel())

        click(restarted, R.id.btnCatalanLanguage)
        waitUntil { controller.get() !== restarted && controller.get().loaded() }
        val catalan = controller.get()
        assertEquals("Comunicacions comercials", catalan.marketingLabel())
        // Going back finishes settings with RESULT_OK.
        catalan.onBackPressedDispatcher.onBackPressed()
        assertTrue(catalan.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(catalan).resultCode)
    }
}
