/*
 * Robolectric tests of the new password form. The first test follows the whole reset: it asks for
 * a reset mail, opens the app link carrying the backend's reset token, and goes through home to
 * the reset form. There it sets a new password, accepts the success sheet and logs in with it. The
 * second test opens the form with a made-up token and checks the field errors for an empty, a
 * malformed and an unrepeated password, with no sheet shown.
 */
package com.dalretix.casaametller.presentation.resetpassword

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import app.base2.ViewIds
import app.dialog.ActionBottomSheetDialog
import backend.BackendServer
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.login.LoginActivity
import com.dalretix.casaametller.presentation.retrievepassword.ForgotPasswordActivity
import com.dalretix.casaametller.presentation.splash.StartRun
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest : StartRun() {

    private fun ResetPasswordActivity.submit(password: String, repeat: String) {
        findViewById<EditText>(ViewIds.inputPassword).setText(password)
        findViewById<EditText>(ViewIds.inputRepeatPassword).setText(repeat)
        findViewById<View>(ViewIds.buttonResetPassword).performClick()
    }

    @Test
    fun `the e-mailed link opens the new password form, and the new password logs in`() {
        val forgot = open<ForgotPasswordActivity>(ForgotPasswordActivity.createIntent(app))
        forgot.findViewById<EditText>(R.id.inputEmail).setText(EMAIL)
        forgot.findViewById<View>(R.id.forgot_password_send_email).performClick()
        // Waiting for the success sheet makes sure the request reached the backend before its
        // token is read below.
        forgot.sheet()
        // The link has no component, so open() resolves it through the package manager as the
        // system would.
        open<Activity>(Intent(Intent.ACTION_VIEW, Uri.parse("ametllerorigenapp://newpassword/" + BackendServer.resetToken(EMAIL))))
        // The link first leads to home, and home then starts the reset form; each started() call
        // takes only the intents queued since the previous one.
        open<HomeActivity>(started().single())
        val reset = open<ResetPasswordActivity>(started().single())
        reset.submit("Prova5678", "Prova5678")
        val sheet = reset.sheet()
        assertEquals(reset.getString(R.string.newPassword_successDialog_title), sheet.text(ViewIds.textTitle))
        sheet.click(ViewIds.buttonAccept)
        // Accepting the success sheet leaves two started screens, home and then login, in that
        // order.
        assertEquals(listOf(HomeActivity::class.java.name, LoginActivity::class.java.name), screens())

        // This login only ends at home if the backend now holds the new password.
        logIn(EMAIL, "Prova5678")
        assertEquals(listOf(HomeActivity::class.java.name), screens())
    }

    @Test
    fun `the new password must be filled in, well formed and repeated`() {
        // The token is arbitrary: each submit below fails validation, and the last check confirms
        // no sheet appeared.
        val reset = open<ResetPasswordActivity>(ResetPasswordActivity.createIntent(app, "token"))
        fun error(id: Int) = reset.findViewById<TextInputLayout>(id).error?.toString()
        reset.submit("", "")
        assertEquals(reset.getString(R.string.register_field_mandatory), error(ViewIds.inputLayoutPassword))
        reset.submit("prova", "prova")
        assertEquals(reset.getString(R.string.register_field_invalidformat), error(ViewIds.inputLayoutPassword))
        // "prova" is refused while "Prova5678" passes the format check, so the mismatch is the
        // only error left in this submit.
        reset.submit("Prova5678", "Prova5679")
        assertEquals(reset.getString(R.string.newPassword_passwordDontMatch), error(ViewIds.inputLayoutRepeatPassword))
        assertTrue(reset.supportFragmentManager.fragments.none { it is ActionBottomSheetDialog })
    }
}
