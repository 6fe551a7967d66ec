/*
 * Callbacks ResetPasswordPresenter uses to flag password errors, clear inputs and confirm success.
 */
package com.dalretix.casaametller.presentation.resetpassword

import app.ui.BaseView

interface ResetPasswordView : BaseView {

  fun showPasswordRequired()

  fun showPasswordInvalid()

  fun showPasswordMismatch()

  fun clearInputs()

  fun showResetSuccessDialog()
}
