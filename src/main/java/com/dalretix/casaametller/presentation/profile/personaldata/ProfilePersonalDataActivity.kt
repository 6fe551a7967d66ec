/*
 * Shows and edits the user's personal data. onCreate attaches this activity to the injected
 * presenter and wires the form listeners. If the launching intent carries a Profile, onCreate asks
 * the presenter to fill the form. Focus loss on a field and the save button pass the raw field
 * values to the presenter. The presenter validates them and calls back into the view methods below
 * to show field errors, toggle the loading indicator, show an error dialog, or finish after a
 * success dialog. Launch the screen through createIntent so the profile is stored under the same
 * extra key that onCreate reads.
 */
package com.dalretix.casaametller.presentation.profile.personaldata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import analytics.PageVisit
import app.base2.ViewIds
import app.model2.Profile
import app.ui.progress.LoadingIndicator
import app.util.ui.clearErrorOnTextChange
import app.util.ui.getTextString
import app.util.ui.hideKeyboard
import app.util.ui.showInfoDialog
import app.util.ui.showProfileUpdateDialog
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.widget.customview.BirthdaySelector
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.dalretix.casaametller.presentation.widget.customview.GenderSelector
import com.dalretix.casaametller.presentation.widget.customview.PhonePrefixSelector
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class ProfilePersonalDataActivity : HiltProfilePersonalDataActivity(), ProfilePersonalDataView {

    /**
     * Receives every user action from this screen and calls back into the view methods. It must be
     * attached before showProfile is called.
     */
    @Inject
    lateinit var presenter: ProfilePersonalDataPresenter

    /**
     * onViewReady shows this indicator before the update runs, and onDialogDismissed hides it on
     * both success and error.
     */
    @Inject
    lateinit var spinnerLoading: LoadingIndicator

    override fun getLayoutId(): Int = R.layout.activity_profile_personal_data

    /**
     * Fixed page-visit values for this screen; they do not depend on the loaded profile.
     */
    override fun getTrackingEvent(): PageVisit = PageVisit("profile_personal_data", "my_example_shop", "profile")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching first means the presenter has a view when showProfile and the listeners wired
        // below call back into it.
        presenter.attachView(this)
        setupViews()
        // The extra is written by createIntent. When it is missing or null the form stays empty;
        // otherwise the value is cast to Profile.
        val profile = intent.getSerializableExtra(EXTRA_PROFILE)
        if (profile != null) presenter.showProfile(profile as Profile)
    }

    private fun setupViews() {
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setTitle(R.string.profile_personalInfo)
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setNavigationIcon(R.drawable.ic_back)
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { finish() }
        // Each layout drops its error as soon as the user types, so a validation message
        // disappears once its field is edited.
        findViewById<TextInputLayout>(ViewIds.emailLayout)?.clearErrorOnTextChange()
        findViewById<TextInputLayout>(ViewIds.nameLayout)?.clearErrorOnTextChange()
        findViewById<TextInputLayout>(ViewIds.lastNameLayout)?.clearErrorOnTextChange()
        findViewById<TextInputLayout>(ViewIds.nifLayout)?.clearErrorOnTextChange()
        findViewById<TextInputLayout>(ViewIds.phoneLayout)?.clearErrorOnTextChange()
        // The email field is only displayed and is never sent on save. If any of the five required
        // views is missing, the click does nothing. Gender and birthday are passed as null when
        // their selectors are absent.
        findViewById<MaterialButton>(ViewIds.saveButton)?.setOnClickListener {
            // Saving needs every mandatory input to be present
            val nameInput = findViewById<TextInputEditText>(ViewIds.nameInput) ?: return@setOnClickListener
            val lastNameInput = findViewById<TextInputEditText>(ViewIds.lastNameInput) ?: return@setOnClickListener
            val nifInput = findViewById<TextInputEditText>(ViewIds.nifInput) ?: return@setOnClickListener
            val phonePrefixSelector = findViewById<PhonePrefixSelector>(ViewIds.phonePrefixSelector) ?: return@setOnClickListener
            val phoneInput = findViewById<TextInputEditText>(ViewIds.phoneInput) ?: return@setOnClickListener
            presenter.onSaveProfile(
                    findViewById<GenderSelector>(ViewIds.genderSelector)?.value,
                    nameInput.getTextString(),
                    lastNameInput.getTextString(),
                    nifInput.getTextString(),
                    phonePrefixSelector.value,
                    phoneInput.getTextString(),
                    findViewById<BirthdaySelector>(ViewIds.birthdaySelector)?.value)
        }
        // Leaving the name field runs only the name check. Other fields keep their current errors
        // until the next save clears them.
        findViewById<TextInputEditText>(ViewIds.nameInput)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onNameFocusLost(findViewById<TextInputEditText>(ViewIds.nameInput)!!.getTextString())
        }
        findViewById<TextInputEditText>(ViewIds.nifInput)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onPersonalIdFocusLost(findViewById<TextInputEditText>(ViewIds.nifInput)!!.getTextString())
        }
        // The phone check uses the prefix selector's current value together with the typed number.
        // A prefix change alone does not trigger it.
        findViewById<TextInputEditText>(ViewIds.phoneInput)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onPhoneFocusLost(findViewById<PhonePrefixSelector>(ViewIds.phonePrefixSelector)!!.value, findViewById<TextInputEditText>(ViewIds.phoneInput)!!.getTextString())
        }
        // Touching the scroll area hides the keyboard. Returning false leaves the touch
        // unconsumed, so scrolling still works.
        findViewById<ScrollView>(ViewIds.scrollView)?.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
    }

    // The personal ID can only be edited while it is still empty
    private fun updatePersonalIdState() {
        // Runs after the loaded fiscal ID has been written into the field. For example, a profile
        // whose fiscal ID is non-empty leaves the field disabled and greyed.
        val emptyNif = findViewById<TextInputEditText>(ViewIds.nifInput)?.length() == 0
        if (emptyNif) findViewById<TextInputEditText>(ViewIds.nifInput)!!.isEnabled = true
        else {
            findViewById<TextInputEditText>(ViewIds.nifInput)!!.isEnabled = false
            findViewById<TextInputEditText>(ViewIds.nifInput)!!.setTextColor(ContextCompat.getColor(this, R.color.nobel))
        }
    }

    /**
     * Null phone number and null prefix are shown as empty. updatePersonalIdState must run last so
     * the lock reflects the loaded ID.
     */
    override fun showProfile(profile: Profile) {
        findViewById<TextInputEditText>(ViewIds.nameInput)?.setText(profile.firstName)
        findViewById<TextInputEditText>(ViewIds.emailInput)?.setText(profile.email)
        findViewById<TextInputEditText>(ViewIds.lastNameInput)?.setText(profile.lastName)
        findViewById<TextInputEditText>(ViewIds.phoneInput)?.setText(profile.phoneNumber ?: "")
        findViewById<TextInputEditText>(ViewIds.nifInput)?.setText(profile.fiscalId)
        findViewById<GenderSelector>(ViewIds.genderSelector)?.value = profile.gender
        findViewById<PhonePrefixSelector>(ViewIds.phonePrefixSelector)?.value = profile.phonePrefix ?: ""
        findViewById<BirthdaySelector>(ViewIds.birthdaySelector)?.value = profile.birthday
        updatePersonalIdState()
    }

    /**
     * The name and phone fields share the "mandatory" message, while the ID and phone fields share
     * the "invalid format" message.
     */
    override fun showNameMandatoryError() {
        findViewById<TextInputLayout>(ViewIds.nameLayout)?.setError(getString(R.string.register_field_mandatory))
    }
    override fun showPersonalIdInvalidError() {
        findViewById<TextInputLayout>(ViewIds.nifLayout)?.setError(getString(R.string.register_field_invalidformat))
    }
    override fun showPhoneMandatoryError() {
        findViewById<TextInputLayout>(ViewIds.phoneLayout)?.setError(getString(R.string.register_field_mandatory))
    }
    override fun showPhoneInvalidError() {
        findViewById<TextInputLayout>(ViewIds.phoneLayout)?.setError(getString(R.string.register_field_invalidformat))
    }
    /**
     * Shows the message taken from the update's ApiError, with a fixed title and accept button.
     */
    override fun showErrorDialog(errorMessage: String) {
        showInfoDialog(R.drawable.ic_alert, R.string.dialog_error_title, errorMessage, R.string.common_accept_upper)
    }
    /**
     * Called at the start of every save, so only errors from the current attempt remain. The
     * custom selectors clear their own error state.
     */
    override fun clearErrors() {
        findViewById<TextInputLayout>(ViewIds.emailLayout)?.setErrorEnabled(false)
        findViewById<GenderSelector>(ViewIds.genderSelector)?.clearError()
        findViewById<TextInputLayout>(ViewIds.nameLayout)?.setErrorEnabled(false)
        findViewById<TextInputLayout>(ViewIds.lastNameLayout)?.setErrorEnabled(false)
        findViewById<TextInputLayout>(ViewIds.nifLayout)?.setErrorEnabled(false)
        findViewById<PhonePrefixSelector>(ViewIds.phonePrefixSelector)?.clearError()
        findViewById<TextInputLayout>(ViewIds.phoneLayout)?.setErrorEnabled(false)
        findViewById<BirthdaySelector>(ViewIds.birthdaySelector)?.clearError()
    }

    override fun onViewReady() = spinnerLoading.show(this)
    override fun onDialogDismissed() = spinnerLoading.dismiss()
    /**
     * The activity finishes only when the success dialog invokes its callback, not as soon as the
     * update succeeds.
     */
    override fun finishWithSuccess() = showProfileUpdateDialog {
        finish()
    }

    /**
     * The profile may be null, in which case onCreate skips filling the form. The value is read
     * back with getSerializableExtra.
     */
    companion object Launcher {
        private const val EXTRA_PROFILE = "profile"
        fun createIntent(context: Context, profile: Profile?): Intent = Intent(context, ProfilePersonalDataActivity::class.java).apply { putExtra(EXTRA_PROFILE, profile) }
    }
}
