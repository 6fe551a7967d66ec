/*
 * Validates the change-password form and sends the request through ChangePasswordUseCase. Each
 * check reports its own error to the view and returns whether it passed. The validate* entry
 * points run one check for a single field, while changePassword runs all three before sending.
 */
package com.dalretix.casaametller.presentation.profile.changepassword

import app.model2.ChangePassword
import app.result.ApiError
import app.ui.BasePresenter
import app.usecase4.ChangePasswordUseCase
import validation.PasswordValidator
import javax.inject.Inject

class ChangePasswordPresenter @Inject constructor(
    private val passwordValidator: PasswordValidator,
    private val changePasswordInteractor: ChangePasswordUseCase
) : BasePresenter<ChangePasswordView>() {

    override fun onViewAttached() {
        // No-op
    }

    fun validateOldPassword(password: String) {
        isOldPasswordValid(password)
    }

    fun validateNewPassword(password: String) {
        isNewPasswordValid(password)
    }

    fun validateRepeatPassword(newPassword: String, repeatNewPassword: String) {
        arePasswordsEqual(newPassword, repeatNewPassword)
    }

    fun changePassword(oldPassword: String, newPassword: String, repeatNewPassword: String) {
        // All three checks run on every Save, so each field shows its error at once.
        // isNewPasswordValid sits before the &&, so it is never skipped, and arePasswordsEqual
        // runs first in the if. For a blank old password, a valid new one and a different repeat,
        // the old-empty and mismatch errors both appear and nothing is sent.
        val isOldValid = isOldPasswordValid(oldPassword)
        val isNewValid = isNewPasswordValid(newPassword) && isOldValid

        if (!arePasswordsEqual(newPassword, repeatNewPassword) || !isNewValid) {
            return
        }

        view.onViewReady()

        // Assigned to the use case before execute, so the call runs with this pair.
        changePasswordInteractor.changePassword = ChangePassword(oldPassword, newPassword)
        execute(
            changePasswordInteractor,
            onSuccessIgnoreResponse = ::onUpdateSuccess,
            onApiError = ::onApiError)
    }

    private fun onUpdateSuccess() {
        view.onDialogDismissed()
        view.clearFields()
        view.onUpdateSuccess()
    }

    /**
     * Every API error is shown as a wrong-password dialog, whatever its kind.
     */
    private fun onApiError(apiError: ApiError) {
        view.onDialogDismissed()
        view.showWrongPasswordDialog()
    }

    private fun isNewPasswordValid(password: String): Boolean {
        return when {
            password.isBlank() -> {
                view.showNewPasswordEmptyError()
                false
            }
            !passwordValidator.matches(password) -> {
                view.showPasswordFormatError()
                false
            }

            else -> true
        }
    }

    private fun isOldPasswordValid(password: String): Boolean {
        return if (password.isBlank()) {
            view.showOldPasswordEmptyError()
            false
        } else
            true
    }

    /**
     * Two blank values count as equal, so a blank new password gets only the empty error from
     * isNewPasswordValid.
     */
    private fun arePasswordsEqual(newPassword: String, repeatPassword: String): Boolean {
        return if (newPassword != repeatPassword) {
            view.showPasswordMismatchError()
            false
        } else
            true
    }

}
