/*
 * Validates and submits the address form for ProfileAddressView, and loads provinces once a
 * profile is shown. updateProfile clears old errors, checks the zip code, then stores an
 * UpdatedProfile on the update use case before executing it. validateZipCode both returns its
 * verdict and shows the matching error, so blur checks and Save share identical rules.
 */
package com.dalretix.casaametller.presentation.profile.address

import app.ui.BasePresenter
import app.usecase4.GetProvincesUseCase
import app.usecase4.UpdateProfileUseCase
import app.model2.Profile
import app.model2.Province
import app.model2.UpdatedProfile
import validation.PostalCodeValidator

class ProfileAddressPresenter(
    private val zipCodeValidator: PostalCodeValidator,
    private val updateProfileInteractor: UpdateProfileUseCase,
    private val getProvincesInteractor: GetProvincesUseCase,
) : BasePresenter<ProfileAddressView>() {

    /**
     * Nothing loads on attach, because provinces are fetched only from loadProfile.
     */
    override fun onViewAttached() {
    }

    fun updateProfile(
        street: String?,
        floor: String?,
        city: String?,
        province: String?,
        zipCode: String
    ) {
        view.clearErrors()
        // An invalid code returns before onViewReady, so no loading indicator is left showing.
        if(validateZipCode(zipCode).not()) return
        view.onViewReady()
        // The use case takes its input from this property, so it has to be set before execute.
        updateProfileInteractor.updatedProfile = UpdatedProfile(street = street, floorNumber = floor, city = city, province = province, zipCode = zipCode)
        execute(updateProfileInteractor, onSuccessIgnoreResponse = ::onProfileUpdateSuccess)
    }

    fun loadProfile(profile: Profile) {
        view.showProfile(profile)
        // API errors and a missing connection both end in hiding the province selector.
        execute(getProvincesInteractor, onSuccess = ::onProvincesRetrieved, onApiError = { _ -> onProvincesNotRetrieved() }, noConnection = ::onProvincesNotRetrieved)
    }

    fun onZipCodeFocusLost(zipCode: String) {
        validateZipCode(zipCode)
    }

    private fun onProfileUpdateSuccess() {
        view.onDialogDismissed()
        view.closeScreen()
    }

    private fun onProvincesNotRetrieved() {
        view.showProvincesError()
    }

    private fun onProvincesRetrieved(it: List<Province>) {
        view.showProvinces(it.map { province -> province.name })
    }

    private fun validateZipCode(zipCode: String): Boolean {
        return when {
            // Blank is checked first, so "   " gets the mandatory error and never reaches the
            // validator.
            zipCode.isBlank() -> {
                view.showMandatoryFieldError()
                false
            }
            zipCodeValidator matches zipCode -> true
            else -> {
                view.showInvalidZipCodeError()
                false
            }
        }
    }

}
