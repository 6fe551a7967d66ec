package com.dalretix.casaametller.presentation.profile

import app.model2.Profile
import app.ui.BaseView

/**
 * Screen contract driven by ProfilePresenter, which calls these methods after its use cases
 * complete.
 */
interface ProfileView : BaseView {

    /**
     * Shows the name of the user's community.
     */
    fun showCommunity(community: String)

    /**
     * Opens the personal data screen for the given profile.
     */
    fun showEditProfile(profile: Profile?)

    /**
     * Clear all logged in user related data from session.
     */
    fun clearSessionData()

    /**
     * Opens the profile address screen for the given profile.
     */
    fun showDeleteProfile(profile: Profile?)

    /**
     * Navigate user to log in screen after successful logout.
     */
    fun navigateToLogin()

}
