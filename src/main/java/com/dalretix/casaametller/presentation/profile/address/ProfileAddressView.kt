/*
 * Callbacks the presenter uses to fill the address form, report zip code and province problems,
 * and close the screen.
 */
package com.dalretix.casaametller.presentation.profile.address

import app.ui.BaseView
import app.model2.Profile

interface ProfileAddressView: BaseView {
    fun showProfile(profile: Profile)
    fun showProvinces(provinces: List<String?>)
    fun showProvincesError()
    fun clearErrors()
    fun showMandatoryFieldError()
    fun showInvalidZipCodeError()
    fun closeScreen()
}
