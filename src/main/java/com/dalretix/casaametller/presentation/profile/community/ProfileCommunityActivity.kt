/*
 * Screen for entering a community key and saving it to the user's profile. The activity passes the
 * field text to ProfileCommunityPresenter on focus loss and on Save. The presenter drives the
 * error message, the loading indicator, the wrong-key dialog and the success dialog through
 * ProfileCommunityView. Any update still in flight is cancelled whenever the screen stops.
 */
package com.dalretix.casaametller.presentation.profile.community

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalretix.casaametller.R
import analytics.PageVisit
import kotlinx.android.synthetic.main.activity_profile_community.*
import app.ui.progress.LoadingIndicator
import app.util.ui.clearErrorOnTextChange
import app.util.ui.getTextString
import app.util.ui.showInfoDialog as showAlertDialog
import app.util.ui.showProfileUpdateDialog
import javax.inject.Inject

class ProfileCommunityActivity : HiltProfileCommunityActivity(), ProfileCommunityView {

    @Inject lateinit var presenter: ProfileCommunityPresenter

    @Inject lateinit var spinnerLoading: LoadingIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.attachView(this)
        initViews()
    }

    /**
     * Cancels the running update job through the presenter each time the screen stops, including
     * when it only goes to the background.
     */
    override fun onStop() {
        super.onStop()

        presenter.cancelUpdate()
    }

    private fun initViews() {
        // Header
        toolbar.let {
            it.setTitle(R.string.profile_community)
            it.setNavigationIcon(R.drawable.ic_back)

            it.setNavigationOnClickListener {
                finish()
            }
        }

        // Blank keys are caught by the presenter, which then shows the field error instead of
        // sending.
        buttonSave.setOnClickListener {
            val communityKey = inputCommunityKey
            presenter.updateCommunityKey(communityKey.getTextString())
        }

        inputCommunityKey.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val communityKey = inputCommunityKey
                presenter.validateCommunityKey(communityKey.getTextString())
            }
        }

        // The mandatory-field error stays only until the user types in the field again.
        inputCommunityKeyLayout.clearErrorOnTextChange()
    }

    override fun onViewReady() {
        spinnerLoading.show(this)
    }

    override fun onUpdateSuccess() {
        showProfileUpdateDialog {
           finish()
        }
    }

    override fun showWrongKeyDialog() {
        showAlertDialog(R.drawable.ic_alert, R.string.dialog_error_title,
            getString(R.string.profile_community_wrongKeyDialog_description),
            R.string.common_accept_upper)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    /**
     * Emptied only after a successful save, just before the success dialog appears.
     */
    override fun clearField() {
        inputCommunityKey.setText(null)
    }

    override fun showCommunityKeyEmptyError() {
        inputCommunityKeyLayout.error =
            getString(R.string.register_field_mandatory)
    }

    override fun getLayoutId(): Int = R.layout.activity_profile_community

    override fun getTrackingEvent() =
        PageVisit("profile_community",
            "my_ametller_origen",
            "profile")

    companion object {
        fun createIntent(context: Context) = Intent(context, ProfileCommunityActivity::class.java)
    }
}
