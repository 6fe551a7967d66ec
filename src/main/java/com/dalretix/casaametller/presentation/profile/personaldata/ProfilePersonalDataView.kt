/*
 * Screen operations the presenter drives: filling the form, per-field errors, the error dialog,
 * clearing errors and the success exit.
 */
package com.dalretix.casaametller.presentation.profile.personaldata

import app.model2.Profile
import app.ui.BaseView

interface ProfilePersonalDataView : BaseView {
    fun showProfile(profile: Profile)
    fun showPersonalIdInvalidError()
    fun showPhoneMandatoryError()
    fun showPhoneInvalidError()
    fun showNameMandatoryError()
    fun showErrorDialog(errorMessage: String)
    fun clearErrors()
    fun finishWithSuccess()
}
