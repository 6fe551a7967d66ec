/*
 * Declares the callbacks RegisterPresenter uses to show required or invalid errors per field,
 * clear them, show a service error message and signal a completed registration.
 */
package com.dalretix.casaametller.presentation.register

import app.ui.BaseView

interface RegisterView : BaseView {

    fun showPasswordRequired()

    fun showNameRequired()

    fun showZipCodeRequired()

    fun showConsentRequired()

    fun showErrorMessage(errorMessage: String)

    fun showPasswordInvalid()

    fun showEmailInvalid()

    fun showEmailRequired()

    fun showPhoneRequired()

    fun showZipCodeInvalid()

    fun showPhoneInvalid()

    fun clearErrors()

    fun onRegistrationComplete()

}
