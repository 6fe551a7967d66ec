/*
 * Loads the profile, deletes the account and logs out through injected use cases, reporting back
 * to a ProfileView. The fetched profile is cached for the edit and address buttons, and a
 * successful account deletion chains into logout.
 */
package com.dalretix.casaametller.presentation.profile

import app.model2.Profile
import app.ui.BasePresenter
import app.usecase4.DeleteAccountUseCase
import app.usecase4.GetProfileUseCase
import app.usecase4.LogoutUseCase
import javax.inject.Inject

class ProfilePresenter @Inject constructor(
        private val logoutInteractor: LogoutUseCase,
        private val getProfileInteractor: GetProfileUseCase,
        private val deleteCountInteractor: DeleteAccountUseCase
) : BasePresenter<ProfileView>() {

    /**
     * Null until the first load succeeds; edit and address clicks pass it on as is.
     */
    private var profile: Profile? = null

    override fun onViewAttached() {
    }

    fun loadProfile() {
        view.onViewReady()
        execute(getProfileInteractor, ::onProfileRetrieved)
    }

    fun deleteCount() {
        view.onViewReady()
        // On success, logout runs, and its success hides the indicator, clears session data and
        // opens login; a generic error only hides the indicator.
        execute(deleteCountInteractor, onSuccessIgnoreResponse = { logout() }, genericError = { view.onDialogDismissed() })
    }

    fun onEditProfileClicked() {
        view.showEditProfile(profile)
    }

    fun onDeleteProfileClicked() {
        view.showDeleteProfile(profile)
    }

    fun logout() {
        // Shows no indicator itself, and only a success handler is passed.
        execute(logoutInteractor, onSuccessIgnoreResponse = { onLogoutSuccess() })
    }

    private fun onProfileRetrieved(profile: Profile) {
        view.onDialogDismissed()
        this.profile = profile
        val communityName = profile.communityName
        // A null or blank name leaves the community label unchanged.
        if (communityName != null && !communityName.isBlank()) {
            view.showCommunity(communityName)
        }
    }

    private fun onLogoutSuccess() {

        view.onDialogDismissed()
        view.clearSessionData()
        view.navigateToLogin()
    }
}
