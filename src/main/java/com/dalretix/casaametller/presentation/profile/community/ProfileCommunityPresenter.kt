/*
 * Validates the community key and saves it as a profile update through UpdateProfileUseCase,
 * reporting errors, loading state and the outcome to ProfileCommunityView.
 */
package com.dalretix.casaametller.presentation.profile.community

import app.model2.UpdatedProfile
import app.ui.BasePresenter
import app.usecase4.UpdateProfileUseCase
import javax.inject.Inject

class ProfileCommunityPresenter @Inject constructor(
    private val updateProfileInteractor: UpdateProfileUseCase,
) : BasePresenter<ProfileCommunityView>() {

    override fun onViewAttached() {
        // No-op
    }

    fun validateCommunityKey(communityKey: String) {
        isCommunityKeyValid(communityKey)
    }

    fun updateCommunityKey(communityKey: String) {
        if (!isCommunityKeyValid(communityKey)) {
            return
        }

        view.onViewReady()

        // Set before execute so the request carries this key, and communityKey is the only value
        // given to UpdatedProfile.
        updateProfileInteractor.updatedProfile = UpdatedProfile(communityKey = communityKey)
        // Every API error dismisses the spinner and then shows a wrong-key dialog.
        execute(updateProfileInteractor, onSuccessIgnoreResponse = ::onUpdateSuccess, onApiError = {
            view.onDialogDismissed()
            view.showWrongKeyDialog()
        })
    }

    private fun onUpdateSuccess() {
        view.onDialogDismissed()
        view.clearField()
        view.onUpdateSuccess()
    }

    fun cancelUpdate() {
        updateProfileInteractor.cancelJob()
    }

    /**
     * Whitespace-only keys count as blank and are rejected, and no other format check is made.
     */
    private fun isCommunityKeyValid(communityKey: String): Boolean {
        return if (communityKey.isBlank()) {
            view.showCommunityKeyEmptyError()
            false
        } else
            true
    }

}
