/*
 * Validates the e-mail and runs the password reset request. Invalid input stops at a field error.
 * Valid input shows the loading indicator, stores the e-mail on the use case and executes it. Both
 * outcomes hide the indicator before showing a dialog.
 */
package com.dalretix.casaametller.presentation.retrievepassword

import app.result.ApiError
import app.ui.BasePresenter
import app.usecase4.RequestPasswordResetUseCase
import validation.EmailValidator

/**
 * Presenter for the retrieve password screens
 */
class ForgotPasswordPresenter(
  private val sendPasswordRecoveryEmailInteractor: RequestPasswordResetUseCase,
  private val emailValidator: EmailValidator
) : BasePresenter<RetrievePasswordView>() {
    fun onEmailFocusLost(email: String) {
        isEmailValid(email)
    }

    fun requestPasswordRecovery(email: String) {
        if (!isEmailValid(email)) return
        view.onViewReady()
        // The address is set on the use case before execute, so the request sends this value.
        this.sendPasswordRecoveryEmailInteractor.email = email
        execute(
            interactor = this.sendPasswordRecoveryEmailInteractor,
            onApiError = ::onApiError,
            onSuccessIgnoreResponse = ::onEmailSent
        )
    }

  override fun onViewAttached() {
  }

  /**
   * Besides returning validity, a failure also shows the field error, so both callers get it as a
   * side effect.
   */
  private fun isEmailValid(email: String): Boolean = if (!emailValidator.isValid(email)) {
        view.showInvalidEmailError()
        false
    } else {
        true
    }

    private fun onEmailSent() {
        view.onDialogDismissed()
        view.clearEmailField()
        view.showEmailSent()
    }

  private fun onApiError(error: ApiError) {
        view.onDialogDismissed()
        // Regardless of error, inform that e-mail was not sent
        view.showWrongEmailError()
    }
}
