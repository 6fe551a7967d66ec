/*
 * Drives the settings screen through SettingsView. refresh looks up the session and, when there is
 * one, loads the profile. saveSettings sends the checkbox states and gets back a profile. Both
 * profile paths end in onGetProfile, which hides progress and refills the checkboxes. The
 * presenter keeps the last profile it received and whether a session was found.
 */
package com.dalretix.casaametller.presentation.settings

import app.model2.Profile
import app.model2.Settings
import app.model2.UserSession
import app.prefs.LocaleManager
import app.ui.BasePresenter
import app.usecase4.GetProfileUseCase
import app.usecase4.GetSessionUseCase
import app.usecase4.UpdateSettingsUseCase

class SettingsPresenter constructor(
    private val getUserSessionInteractor: GetSessionUseCase,
    private val getProfileInteractor: GetProfileUseCase,
    private val updateSettingsInteractor: UpdateSettingsUseCase
) : BasePresenter<SettingsView>() {

    /**
     * Last profile loaded or returned by a save; while it is null, saveSettings sends receivePush
     * as true.
     */
    private var profile: Profile? = null
    private var hasUserSession: Boolean = false

    override fun onViewAttached() {
    }

    /**
     * Shows progress, and onGetProfile hides it again. The mapping matches onGetProfile:
     * promotions go to paperTickets, notifications to emailTickets and marketing to printCoupon.
     */
    fun saveSettings() {
        view.onViewReady()
        updateSettingsInteractor.settings = (
            Settings(
                language = LocaleManager.getLocale().language,
                paperTickets = view.isPromoEnabled(),
                emailTickets = view.isNotificationsEnabled(),
                printCoupon = view.isMarketingEnabled(),
                receiveSms = view.isSmsAlertsEnabled(),
                receiveEmail = view.isEmailAlertsEnabled(),
                receivePush = profile?.receivePush ?: true
            )
        )
        execute(updateSettingsInteractor, this::onGetProfile)
    }

    private fun onGetProfile(profile: Profile) {
        view.onDialogDismissed();
        this.profile = profile;
        view.setPromoChecked(profile.paperTickets)
        view.setNotificationsChecked(profile.emailTickets)
        view.setEmailAlertsChecked(profile.receiveEmail)
        view.setMarketingChecked(profile.printCoupon)
        view.setSmsAlertsChecked(profile.receiveSms)
        view.refreshFavouriteShop();
    }

    fun refresh() {
        updateLanguageView()
        execute(getUserSessionInteractor, this::onGetUserSession)
    }

    /**
     * The locale is stored before the view restarts; settings are saved only if an earlier refresh
     * found a session.
     */
    fun changeLanguage(language: String) {
        LocaleManager.setLanguage(language)
        view.restartActivity()
        if (hasUserSession) {
            saveSettings()
        }
    }

    private fun onGetUserSession(session: UserSession?) {
        hasUserSession = session != null

        if (hasUserSession) {
            view.onViewReady()
            view.hideUserGroup()
            execute(getProfileInteractor, this::onGetProfile);
        } else {
            view.showUserGroup()
            view.refreshFavouriteShop();
        }
    }

    /**
     * Any language other than "es" counts as Catalan, so a locale of "en" highlights the Catalan
     * button.
     */
    private fun updateLanguageView() {
        if (LocaleManager.getLocale().language == "es") {
            view.showSpanishSelected()
        } else {
            view.showCatalanSelected()
        }
    }
}
