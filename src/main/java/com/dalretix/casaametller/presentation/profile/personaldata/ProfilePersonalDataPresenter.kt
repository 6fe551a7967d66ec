/*
 * Validates the personal data form and submits it. Single field checks run on focus loss, and all
 * three checks run together on save. Each failing check tells the view which error to show. A
 * valid save shows the loading indicator, sets an UpdatedProfile on the use case, and runs it
 * through the base execute. On success it finishes after the success dialog; on an API error it
 * shows the error message, and in both cases it dismisses the indicator first.
 */
package com.dalretix.casaametller.presentation.profile.personaldata

import app.model2.Gender
import app.model2.Profile
import app.model2.UpdatedProfile
import app.result.ApiError
import app.ui.BasePresenter
import app.usecase4.UpdateProfileUseCase
import validation.NifValidator
import validation.PhoneValidator
import java.util.Date
import javax.inject.Inject

class ProfilePersonalDataPresenter @Inject constructor(
        private val updateProfileInteractor: UpdateProfileUseCase,
        private val phoneValidator: PhoneValidator,
        private val spanishIdValidator: NifValidator) : BasePresenter<ProfilePersonalDataView>() {

    override fun onViewAttached() {
    }

    private fun validateName(name: String): Boolean {
        if (name.isBlank()) {
            view.showNameMandatoryError()
            return false
        }
        return true
    }

    /**
     * An empty ID is accepted, and only a non-empty value goes to the validator.
     */
    private fun validatePersonalId(personalId: String): Boolean {
        if (personalId.isNotEmpty() && !spanishIdValidator.isValid(personalId)) {
            view.showPersonalIdInvalidError()
            return false
        }
        return true
    }

    /**
     * The blank check comes first, so a blank number shows the mandatory error rather than the
     * format error. For example, prefix "34" and number "600111222" are checked as "+34600111222".
     */
    private fun validatePhone(phonePrefix: String, phoneNumber: String): Boolean {
        if (phoneNumber.isBlank()) {
            view.showPhoneMandatoryError()
            return false
        } else if (!phoneValidator.matches("+" + phonePrefix + phoneNumber)) {
            view.showPhoneInvalidError()
            return false
        }
        return true
    }

    fun onNameFocusLost(name: String) {
        validateName(name)
    }
    fun onPersonalIdFocusLost(personalId: String) {
        validatePersonalId(personalId)
    }
    fun onPhoneFocusLost(phonePrefix: String, phoneNumber: String) {
        validatePhone(phonePrefix, phoneNumber)
    }
    fun showProfile(profile: Profile) {
        view.showProfile(profile)
    }

    /**
     * Each validator is called before the && so all three checks run and all their errors show.
     * For example, a blank name and a blank phone both get errors. Last name, gender and birthday
     * are not validated.
     */
    fun onSaveProfile(gender: Gender?, name: String, lastName: String, personalId: String, phonePrefix: String, phoneNumber: String, birthday: Date?) {
        var isValid: Boolean
        view.clearErrors()
        isValid = validateName(name)
        isValid = validatePersonalId(personalId) && isValid
        isValid = validatePhone(phonePrefix, phoneNumber) && isValid
        if (isValid) {
            view.onViewReady()
            // The request data is set on the use case property right before execute runs it.
            updateProfileInteractor.updatedProfile = UpdatedProfile(name, lastName, gender, birthday, personalId, phonePrefix, phoneNumber)
            execute(updateProfileInteractor, onSuccessIgnoreResponse = ::onProfileUpdateSuccess, onApiError = { error: ApiError ->
                view.onDialogDismissed()
                view.showErrorDialog(error.message)
            })
        }
    }

    private fun onProfileUpdateSuccess() {
        view.onDialogDismissed()
        view.finishWithSuccess()
    }
}
