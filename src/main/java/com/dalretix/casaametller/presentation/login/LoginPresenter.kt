/*
 * Validates login input, runs the login use case and turns its outcome into view calls and
 * tracking events. login checks both fields, shows the spinner, sets the credentials on the use
 * case and passes it to execute with one callback per outcome. Every outcome hides the spinner.
 * Success reports login_ok with the user id, and each of the three failures reports login_ko.
 */
package com.dalretix.casaametller.presentation.login

import analytics.Tracker
import app.model2.Credentials
import app.model2.UserSession
import app.result.ApiError
import app.ui.BasePresenter
import app.usecase4.LoginUseCase
import validation.EmailValidator

class LoginPresenter(
    private val loginInteractor: LoginUseCase,
    private val emailValidator: EmailValidator,
    private val firebaseTracking: Tracker
) : BasePresenter<LoginView>() {

    fun cancelLogin() = loginInteractor.cancelJob()

    override fun onViewAttached() {
    }

    fun login(email: String, password: String) {
        // Both checks run before the test, so an empty email and an empty password show both
        // errors at once; short-circuiting would hide the second.
        val isEmailValid = isEmailValid(email)
        val isPasswordValid = isPasswordValid(password)

        if (isPasswordValid.not() || isEmailValid.not()) return

        // Shows the spinner; each of the four callbacks below dismisses it.
        view.onViewReady()

        // Credentials must be handed to the use case before execute runs it.
        loginInteractor.model = Credentials(email, password)
        execute(
            interactor = loginInteractor,
            onSuccess = ::successResponse,
            onApiError = ::onApiError,
            genericError = ::genericError,
            authenticationError = ::authenticationError
        )
    }

    /**
     * Hides the spinner before the view navigates away, then tracks the user id.
     */
    private fun successResponse(userSession: UserSession) {
        view.onDialogDismissed()
        view.onLoginSuccess(userSession.salesForceId)
        trackLoginSuccess(userSession.userId)
    }

    private fun trackLoginSuccess(userId: String) {
        val params = mutableMapOf<String, Any>()
        params["userID"] = userId
        firebaseTracking.trackEvent("login_ok", params)
    }


    private fun onApiError(apiError: ApiError) {
        view.showError(apiError.message)
        view.onDialogDismissed()
        trackLoginFailure()
    }

    private fun authenticationError() {
        view.onDialogDismissed()
        view.navigateBack()
        trackLoginFailure()
    }

    private fun genericError() {
        view.onDialogDismissed()
        view.showGenericError()
        trackLoginFailure()
    }


    private fun trackLoginFailure() {
        firebaseTracking.trackEvent("login_ko")
    }

    /**
     * Called only for the error it may show; the Boolean is dropped.
     */
    fun validateEmail(email: String) {
        isEmailValid(email)
    }

    fun validatePassword(password: String) {
        isPasswordValid(password)
    }

    private fun isPasswordValid(password: String): Boolean {
        if (password.isEmpty()) {
            view.showPasswordMandatoryError()
            return false
        }
        return true
    }

    /**
     * Empty input gets the mandatory error and skips the format check; otherwise the validator
     * decides, so one call shows at most one email error.
     */
    private fun isEmailValid(email: String): Boolean {
        if (email.isEmpty()) {
            view.showEmailMandatoryError()
            return false
        }

        if (!emailValidator.isValid(email)) {
            view.showEmailFormatError()
            return false
        }
        return true
    }
}
