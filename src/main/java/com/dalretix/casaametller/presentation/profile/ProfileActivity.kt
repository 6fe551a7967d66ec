/*
 * Shows the signed-in user's profile menu and wires each button either to the presenter or to a
 * navigator screen. The presenter is attached in onCreate and asked to load the profile on every
 * resume. It calls back onViewReady and onDialogDismissed to show and hide the loading indicator,
 * showCommunity to fill the community label, and navigateToLogin after logout. Account deletion
 * and logout go through confirmation dialogs whose lambdas call the presenter.
 */
package com.dalretix.casaametller.presentation.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import app.model2.Profile
import app.ui.MarketingRegistry
import app.ui.progress.LoadingIndicator
import app.util.ui.showInfoDialog
import analytics.PageVisit
import com.dalretix.casaametller.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_profile.*
import webview.WebPageArgs

class ProfileActivity : HiltProfileActivity(), ProfileView {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, ProfileActivity::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_profile

    override fun getTrackingEvent(): PageVisit = PageVisit(
                type = "profile",
                section = "my_ametller_origen"
        )

    @Inject
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var spinnerLoading: LoadingIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before setupViews and before onResume, so the presenter has its view before any
        // click or load reaches it.
        presenter.attachView(this)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Re-fetches the profile each time the screen returns to the foreground.
        presenter.loadProfile()
    }

    private fun setupViews() {
        // The synthetic views are used with safe calls, so a missing view just skips its setup.
        toolbar?.setTitle(R.string.more_option_profile)
        toolbar?.setNavigationIcon(R.drawable.ic_back)
        toolbar?.setNavigationOnClickListener { onBackClicked(it) }
        editProfileButton?.setOnClickListener { onEditProfileClicked(it) }
        deleteProfileButton?.setOnClickListener { onDeleteProfileClicked(it) }
        accountButton?.setOnClickListener { onAccountClicked(it) }
        notificationsButton?.setOnClickListener { onNotificationsClicked(it) }
        deleteAccountButton?.setOnClickListener { showDeleteCountDialog(it) }
        legalConditionsButton?.setOnClickListener { openLegalConditions(it) }
        logoutButton?.setOnClickListener { showLogoutDialog(it) }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onEditProfileClicked(view: View) {
        presenter.onEditProfileClicked()
    }

    private fun onDeleteProfileClicked(view: View) {
        presenter.onDeleteProfileClicked()
    }

    private fun onAccountClicked(view: View?) {
        navigator.openProfileCommunity(this)
    }

    private fun onNotificationsClicked(view: View?) {
        // The notifications button opens the change-password screen.
        navigator.openChangePassword(this)
    }

    /**
     * The dialog's lambda calls presenter.deleteCount, which logs out on success.
     */
    private fun showDeleteCountDialog(view: View?) {
        showInfoDialog(
                R.drawable.ic_alert,
                R.string.profile_delete_count_title,
                getString(R.string.profile_delete_count_desc),
                R.string.common_button_yes,
                R.string.common_button_no,
                { presenter.deleteCount() }
        )
    }

    private fun openLegalConditions(view: View?) {
        // Uses an empty title; the address comes from a string resource and is opened as type
        // "url".
        navigator.openWebPage(
                this,
                WebPageArgs(
                        title = "",
                        data = getString(R.string.legalConditionsLink),
                        type = "url")
        )
    }

    private fun showLogoutDialog(view: View?) {
        // The dialog's lambda calls presenter.logout.
        showInfoDialog(
                R.drawable.ic_modal_cerrar,
                R.string.dialog_logout_title,
                getString(R.string.dialog_logout_message),
                R.string.common_close_upper,
                R.string.common_cancel_upper,
                { presenter.logout() }
        )
    }


    override fun showCommunity(community: String) {
        val unformattedString = getString(R.string.profile_community) + ": "
        val formattedString = unformattedString + community
        // The label prefix gets the Body style and the community name gets the H5 style. Example:
        // an 11-character prefix and the community "Nord" give Body on 0–11 and H5 on 11–15.
        val titleSpannableString = SpannableString(formattedString)
        titleSpannableString.setSpan(
                TextAppearanceSpan(this, R.style.Body), 0, unformattedString.length, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        titleSpannableString.setSpan(
                TextAppearanceSpan(this, R.style.H5), unformattedString.length, formattedString.length, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        profileCommunityName?.text = titleSpannableString
    }

    override fun showEditProfile(profile: Profile?) {
        navigator.openProfilePersonalData(this, profile)
    }

    override fun showDeleteProfile(profile: Profile?) {
        // Opens the profile address screen with the cached profile, which is null until the first
        // load succeeds.
        navigator.openProfileAddress(this, profile)
    }

    override fun clearSessionData() {
        // Resets the marketing registry to an anonymous user.
        MarketingRegistry.resetToAnonymous()
    }

    override fun navigateToLogin() {
        navigator.openLogin(this)
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so going back from login does not return here.
        finishAffinity()
    }

    override fun onViewReady() {
        // onViewReady shows the loading indicator, and onDialogDismissed hides it.
        spinnerLoading.show(this)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

}
