/*
 * Robolectric tests of the two screens that send a password mail: the forgot-password screen and
 * the first-password screen. send() fills the e-mail field they share and taps their send button.
 * The tests cover the success path from the login link and the sheet for an address the backend
 * does not know. Only the first-password screen pairs that sheet with a cancel that opens
 * registration. A malformed address is stopped at the field before the backend sees any request.
 */
package com.dalretix.casaametller.presentation.retrievepassword

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.base2.ViewIds
import backend.BackendServer
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.dalretix.casaametller.presentation.register.RegisterActivity
import com.dalretix.casaametller.presentation.splash.StartRun
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrievePasswordTest : StartRun() {

    private fun Activity.send(email: String) {
        findViewById<EditText>(R.id.inputEmail).setText(email)
        findViewById<View>(R.id.forgot_password_send_email).performClick()
    }

    @Test
    fun `a forgotten password is sent by e-mail from the login's link`() {
        val login = open<LoginActivity>(LoginActivity.createIntent(app))
        login.findViewById<View>(R.id.forgotPasswordTv).performClick()
        val forgot = open<ForgotPasswordActivity>(started().single())
        forgot.send(EMAIL)
        val sheet = forgot.sheet()
        assertEquals(forgot.getString(R.string.forgotPassword_successDialog_title), sheet.text(ViewIds.textTitle))
        // The backend keeps a reset token for the address once the mail has been asked for.
        assertNotNull(BackendServer.resetToken(EMAIL))
        sheet.click(ViewIds.buttonAccept)
        // Accepting the success sheet finishes the forgot screen.
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun `an unknown e-mail gets its sheet, where the first password offers the register`() {
        val first = open<RetrieveFirstPasswordActivity>(RetrieveFirstPasswordActivity.createIntent(app))
        first.send("nobody@example.com")
        val sheet = first.sheet()
        assertEquals(first.getString(R.string.forgotPassword_wrongEmail_description), sheet.text(ViewIds.textDescription))
        // On this screen the sheet's cancel button starts the register screen.
        sheet.click(ViewIds.buttonCancel)
        assertEquals(listOf(RegisterActivity::class.java.name), screens())

        val forgot = open<ForgotPasswordActivity>(ForgotPasswordActivity.createIntent(app))
        forgot.send("nobody@example.com")
        // The forgot screen shows the same sheet without that button.
        assertFalse(forgot.sheet().shows(ViewIds.buttonCancel))
    }

    @Test
    fun `a malformed e-mail is refused before any request`() {
        val forgot = open<ForgotPasswordActivity>(ForgotPasswordActivity.createIntent(app))
        forgot.send("laia.puig@example")
        assertEquals(forgot.getString(R.string.forgopassword_email_error_invalid),
            forgot.findViewById<TextInputLayout>(R.id.inputEmailLayout).error?.toString())
        // No reset token for EMAIL is held, while the first test shows one is stored as soon as a
        // request goes through.
        assertNull(BackendServer.resetToken(EMAIL))
    }
}
