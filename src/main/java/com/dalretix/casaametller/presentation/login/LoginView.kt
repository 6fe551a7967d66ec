/*
 * Callbacks, beyond BaseView, through which LoginPresenter reports login success and field errors.
 */
package com.dalretix.casaametller.presentation.login

import app.ui.BaseView

interface LoginView : BaseView {

    fun onLoginSuccess(salesForceId: String?)

    fun showEmailFormatError()

    fun showEmailMandatoryError()

    fun showPasswordMandatoryError()
}
