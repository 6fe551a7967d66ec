/*
 * These are the callbacks ChangePasswordPresenter uses for field errors, clearing the form and
 * showing the outcome. The spinner calls onViewReady and onDialogDismissed come from BaseView.
 */
package com.dalretix.casaametller.presentation.profile.changepassword

import app.ui.BaseView

interface ChangePasswordView : BaseView {

    fun onUpdateSuccess()

    fun showWrongPasswordDialog()

    fun clearFields()

    fun showOldPasswordEmptyError()

    fun showNewPasswordEmptyError()

    fun showPasswordFormatError()

    fun showPasswordMismatchError()

}
