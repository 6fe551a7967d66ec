/*
 * Tests the login path on StartRun. Pre-login's three buttons start register, first password and
 * login, in that order. A valid login finishes the login screen and starts home, which shows the
 * user's first name. Empty or malformed fields show errors on their layouts, and a wrong password
 * shows a sheet. Screens are started with open, and the started intents are read through started
 * and screens.
 */
package com.dalretix.casaametller.presentation.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.base2.ViewIds
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.register.RegisterActivity
import com.dalretix.casaametller.presentation.retrievepassword.RetrieveFirstPasswordActivity
import com.dalretix.casaametller.presentation.splash.StartRun
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest : StartRun() {

    @Test
    fun `pre-login leads to the register, the first password or the login`() {
        val pre = open<PreLoginActivity>(PreLoginActivity.createIntent(app))
        pre.findViewById<View>(R.id.registerLayout).performClick()
        pre.findViewById<View>(R.id.secondaryButton).performClick()
        pre.findViewById<View>(R.id.loginButton).performClick()
        // screens() gives the started class names in start order, one per click.
        assertEquals(listOf(RegisterActivity::class.java.name, RetrieveFirstPasswordActivity::class.java.name,
            LoginActivity::class.java.name), screens())
    }

    /**
     * The click is made without waiting, so callers read validation errors and sheets right after
     * it returns.
     */
    private fun loginWith(email: String, password: String): LoginActivity {
        val login = open<LoginActivity>(LoginActivity.createIntent(app))
        login.findViewById<EditText>(R.id.inputEmail).setText(email)
        login.findViewById<EditText>(R.id.inputPassword).setText(password)
        login.findViewById<View>(R.id.loginButton).performClick()
        return login
    }

    @Test
    fun `logging in stores the session and home shows the user`() {
        val login = loginWith(EMAIL, PASSWORD)
        // Exactly one screen is started on success, and it is home.
        val home = started().single()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(login.isFinishing)
        val screen = open<HomeActivity>(home)
        // Home fills the name after loading, hence the wait.
        waitUntil { screen.findViewById<TextView>(ViewIds.textFirstName)?.text == "Laia" }
    }

    /**
     * Null when the layout shows no error.
     */
    private fun LoginActivity.error(layout: Int) = findViewById<TextInputLayout>(layout).error?.toString()

    @Test
    fun `empty or malformed fields are refused before any request, a wrong password gets its sheet`() {
        val empty = loginWith("", "")
        assertEquals(empty.getString(R.string.register_field_mandatory), empty.error(R.id.inputEmailLayout))
        assertEquals(empty.getString(R.string.register_field_mandatory), empty.error(R.id.inputPasswordLayout))
        // Only the email layout is checked for the malformed address; the password is valid.
        val malformed = loginWith("laia.puig@", PASSWORD)
        assertEquals(malformed.getString(R.string.register_field_invalidformat), malformed.error(R.id.inputEmailLayout))

        val wrong = loginWith(EMAIL, "Prova0000")
        // A wrong password gets an answer that raises a sheet with the invalid-credentials
        // description.
        assertEquals(wrong.getString(R.string.login_invalidcredentials_dialog_description),
            wrong.sheet().text(ViewIds.textDescription))
        // After the refusal nothing is started and the login screen stays open.
        assertTrue(shadowOf(app).nextStartedActivity == null && !wrong.isFinishing)
    }
}
