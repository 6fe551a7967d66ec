/*
 * Screen where the user changes their password by typing the current one and the new one twice.
 * The activity only passes field text to ChangePasswordPresenter: on focus loss for single-field
 * checks, and on Save for the full check. The presenter calls back through ChangePasswordView to
 * set field errors, toggle the loading indicator and show the result dialogs. The presenter must
 * be attached in onCreate before any listener can fire. The spinner shown by onViewReady is
 * dismissed by onDialogDismissed on both success and error.
 */
package com.dalretix.casaametller.presentation.profile.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalretix.casaametller.R
import analytics.PageVisit
import kotlinx.android.synthetic.main.activity_change_password.*
import app.ui.progress.LoadingIndicator
import app.util.ui.clearErrorOnTextChange
import app.util.ui.getTextString
import app.util.ui.showInfoDialog as showAlertDialog
import app.util.ui.showProfileUpdateDialog
import javax.inject.Inject

class ChangePasswordActivity : HiltChangePasswordActivity(), ChangePasswordView {

    @Inject lateinit var spinnerLoading: LoadingIndicator

    @Inject lateinit var presenter: ChangePasswordPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attached before the listeners are wired, so every presenter call triggered from the
        // fields has a view to report back to.
        presenter.attachView(this)

        initViews()
    }

    private fun initViews() {
        // Header
        toolbar.let {
            it.setTitle(R.string.profile_changePassword)
            it.setNavigationIcon(R.drawable.ic_back)

            it.setNavigationOnClickListener {
                finish()
            }
        }

        // Save reads all three fields when tapped and leaves every check to the presenter, which
        // sends nothing if any check fails.
        buttonSave.setOnClickListener {
            val oldPassword = inputOldPassword
            val newPassword = inputPassword
            val repeatNewPassword = inputRepeatPassword

            presenter.changePassword(
                oldPassword.getTextString(),
                newPassword.getTextString(),
                repeatNewPassword.getTextString())
        }

        // Each error set by the presenter stays on its field until the user edits that field
        // again.
        inputOldPasswordLayout.clearErrorOnTextChange()

        inputPasswordLayout.clearErrorOnTextChange()

        inputRepeatPasswordLayout.clearErrorOnTextChange()

        // Old Password field
        inputOldPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val password = inputOldPassword
                presenter.validateOldPassword(password.getTextString())
            }
        }

        // New Password field
        inputPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val newPassword = inputPassword
                presenter.validateNewPassword(newPassword.getTextString())
            }
        }

        // Repeat New Password field
        inputRepeatPassword.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The repeat field is compared with the new field's current text. Editing the new
                // password afterwards does not re-run this check until the repeat field loses
                // focus again or Save is tapped.
                val newPassword = inputPassword
                val repeatNewPassword = inputRepeatPassword
                presenter.validateRepeatPassword(
                    newPassword.getTextString(),
                    repeatNewPassword.getTextString())
            }
        }
    }

    override fun onViewReady() {
        spinnerLoading.show(this)
    }

    override fun onUpdateSuccess() {
        showProfileUpdateDialog {
            finish()
        }
    }

    override fun showWrongPasswordDialog() {
        // Any API error from the request ends here, so this dialog is the only failure feedback
        // the user gets after a send.
        showAlertDialog(
            R.drawable.ic_alert,
            R.string.dialog_error_title,
            getString(R.string.profile_changePassword_wrongPasswordDialog_description),
            R.string.common_accept_upper)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    /**
     * Called only after a successful change and before the success dialog, so the passwords do not
     * stay in the fields.
     */
    override fun clearFields() {
        inputOldPassword.setText(null)
        inputPassword.setText(null)
        inputRepeatPassword.setText(null)
    }

    override fun showOldPasswordEmptyError() {
        inputOldPasswordLayout.error =
            getString(R.string.register_field_mandatory)
    }

    override fun showNewPasswordEmptyError() {
        inputPasswordLayout.error =
            getString(R.string.register_field_mandatory)
    }

    /**
     * Shares inputPasswordLayout with the empty-field error, so whichever one the presenter sets
     * last is the one shown.
     */
    override fun showPasswordFormatError() {
        inputPasswordLayout.error =
            getString(R.string.register_field_invalidformat)
    }

    override fun showPasswordMismatchError() {
        inputRepeatPasswordLayout.error =
            getString(R.string.newPassword_passwordDontMatch)
    }

    override fun getLayoutId(): Int = R.layout.activity_change_password

    override fun getTrackingEvent() =
        PageVisit("profile_change_password",
            "my_ametller_origen",
            "profile")

    companion object {
        fun createIntent(context: Context) = Intent(context, ChangePasswordActivity::class.java)
    }
}
