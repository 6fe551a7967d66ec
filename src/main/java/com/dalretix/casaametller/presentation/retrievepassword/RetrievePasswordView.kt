package com.dalretix.casaametller.presentation.retrievepassword

import app.ui.BaseView

/**
 * View contract for the retrieve password screens
 */
interface RetrievePasswordView : BaseView {
    /**
     * Called only after the request succeeds, with the spinner already dismissed.
     */
    fun showEmailSent()

    /**
     * Used for any request failure, whatever the error.
     */
    fun showWrongEmailError()

    fun showInvalidEmailError()

    fun clearEmailField()
}
