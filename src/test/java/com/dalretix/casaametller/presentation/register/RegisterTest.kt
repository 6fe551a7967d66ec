/*
 * Robolectric tests of the registration form, driven through its views and checked against the
 * fake backend and the intents the app starts. The full path grants location so the favourite shop
 * card can list shops, picks the third row in the shop search, and submits with consent. It then
 * follows the started intents into home, its welcome sheet, the login screen and a second home
 * that shows the member's first name. The other test submits one form three times: all fields
 * empty, then malformed values, then an e-mail the backend already has. It checks the field
 * errors, the consent checkbox tint, and that no screen starts.
 */
package com.dalretix.casaametller.presentation.register

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base2.ViewIds
import app.shopsearch.ShopSearchFragment
import backend.BackendServer
import com.dalretix.casaametller.R
import com.dalretix.casaametller.row
import com.dalretix.casaametller.presentation.common.shops.FavouriteShopSelectorFragment
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.dalretix.casaametller.presentation.splash.StartRun
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterTest : StartRun() {

    /**
     * Each call builds a fresh RegisterActivity from the intent the activity itself provides.
     */
    private fun form() = open<RegisterActivity>(RegisterActivity.createIntent(app))

    /** Fills the form's fields in the order of [texts] (e-mail, password, name, zip code, phone) and sends it. */
    private fun RegisterActivity.submit(consent: Boolean, vararg texts: String) {
        // zip stops at the shorter list, so passing fewer than five texts leaves the later fields
        // as they were.
        listOf(R.id.inputEmail, R.id.inputPassword, R.id.inputName, R.id.inputZipCode, R.id.inputPhone)
            .zip(texts).forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        findViewById<CheckBox>(R.id.checkboxConsent).isChecked = consent
        findViewById<View>(R.id.submitButton).performClick()
    }

    /**
     * Same field order as submit, so the error list lines up with the texts passed; a field
     * without an error gives null.
     */
    private fun RegisterActivity.errors() = listOf(R.id.inputLayoutEmail, R.id.inputLayoutPassword, R.id.inputLayoutName,
        R.id.inputLayoutZipCode, R.id.inputLayoutPhone).map { findViewById<TextInputLayout>(it).error?.toString() }

    @Test
    fun `a new member registers with a favourite shop and consents, home welcomes them and its login takes the new account`() {
        // Location permission and a simulated GPS fix with the current time are set before the
        // form opens, so the shop selector can use them from the start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER)
            .apply { latitude = 41.3990; longitude = 2.1403; time = System.currentTimeMillis() })
        val form = form()
        val card = form.supportFragmentManager.fragments.filterIsInstance<FavouriteShopSelectorFragment>().single()
        card.requireView().findViewById<View>(R.id.textChangeShop).performClick()
        // The shop list fragment appears asynchronously, so each poll looks it up again; more than
        // two rows are needed because row 2 is tapped next.
        var list: RecyclerView? = null
        waitUntil {
            list = form.supportFragmentManager.fragments.filterIsInstance<ShopSearchFragment>().singleOrNull()?.view?.findViewById(R.id.shopsList)
            (list?.adapter?.itemCount ?: 0) > 2
        }
        list!!.row(2).performClick()
        // Choosing a shop asks for confirmation in a sheet; accepting it closes the shop search,
        // which the next wait checks.
        form.sheet().click(ViewIds.buttonAccept)
        waitUntil { form.supportFragmentManager.fragments.none { it is ShopSearchFragment } }
        form.findViewById<CheckBox>(R.id.checkboxCommercialCommsAcceptance).isChecked = true
        form.submit(true, "nuria.serra@example.com", "Nuria2024", "Núria", "08001", "612345678")
        // started() returns only the intents since the last look, so single() checks that the
        // submit led to exactly one new screen.
        val next = started().single()
        // The shop held by the card must be the one the backend stored as the new account's
        // favourite.
        assertEquals(card.getSelectedShop()!!.code, BackendServer.favouriteShop("nuria.serra@example.com"))
        assertTrue(next.getBooleanExtra("showClubWelcomeDialog", false))
        val home = open<HomeActivity>(next)
        val welcome = home.sheet()
        assertEquals(home.getString(R.string.home_clubWelcome_dialog_title), welcome.text(ViewIds.textTitle))
        welcome.click(ViewIds.buttonAccept)

        // Accepting the welcome sheet starts the login screen; the new credentials entered there
        // must reach a home showing the member's first name.
        val login = open<LoginActivity>(started().single())
        login.findViewById<EditText>(R.id.inputEmail).setText("nuria.serra@example.com")
        login.findViewById<EditText>(R.id.inputPassword).setText("Nuria2024")
        login.findViewById<View>(R.id.loginButton).performClick()
        val member = open<HomeActivity>(started().single())
        waitUntil { member.findViewById<TextView>(ViewIds.textFirstName)?.text == "Núria" }
    }

    @Test
    fun `empty and malformed fields each get their message, no consent sends nothing, a taken e-mail gets the server's sheet`() {
        val form = form()
        form.submit(false, "", "", "", "", "")
        val mandatory = form.getString(R.string.register_field_mandatory)
        // An empty submit marks all five fields as mandatory, in the order errors() reads them.
        assertEquals(List(5) { mandatory }, form.errors())
        // Without consent the checkbox tint turns to the mojo colour.
        assertEquals(form.getColor(R.color.mojo), form.findViewById<CheckBox>(R.id.checkboxConsent).buttonTintList!!.defaultColor)

        form.submit(true, "laia.puig@", "abcdefgh", "Laia", "0800", "512345678")
        val invalid = form.getString(R.string.register_field_invalidformat)
        // Only the name is well formed here; the password gets its own format message, separate
        // from the generic invalid-format one.
        assertEquals(listOf(invalid, form.getString(R.string.passwordField_invalidFormat), null, invalid, invalid), form.errors())
        // Malformed input must not leave the form.
        assertTrue(shadowOf(app).nextStartedActivity == null)

        form.submit(true, EMAIL, PASSWORD, "Laia", "08001", "612345678")
        // EMAIL already has an account on the backend, so the refusal comes back as a sheet with
        // the server's message while the form stays open.
        assertEquals("Ya existe una cuenta con este correo", form.sheet().text(ViewIds.textDescription))
        assertTrue(shadowOf(app).nextStartedActivity == null && !form.isFinishing)
    }
}
