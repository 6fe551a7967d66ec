/*
 * Shows and edits the user's postal address. It passes UI events to ProfileAddressPresenter and
 * draws whatever the presenter calls back through ProfileAddressView. The presenter is attached in
 * onCreate before the views are wired. A Profile extra from createIntent triggers loadProfile,
 * which fills the fields and requests the provinces. Save reads the five field values and hands
 * them to updateProfile. Zip code errors appear on that field's layout, and a loading indicator
 * covers the update until success closes the screen behind a dialog.
 */
package com.dalretix.casaametller.presentation.profile.address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import analytics.PageVisit
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.dalretix.casaametller.presentation.widget.customview.ProvinceSelector
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import app.util.ui.clearError
import app.util.ui.clearErrorOnTextChange
import app.util.ui.getTextString
import app.util.ui.hideKeyboard
import app.util.ui.setGone
import app.util.ui.showProfileUpdateDialog
import javax.inject.Inject
import app.ui.progress.LoadingIndicator
import app.model2.Profile

@AndroidEntryPoint
class ProfileAddressActivity: HiltProfileAddressActivity(), ProfileAddressView {

    @Inject
    lateinit var presenter: ProfileAddressPresenter

    @Inject
    lateinit var spinnerLoading: LoadingIndicator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loadProfile calls straight back into the view, so the view must be attached before it
        // runs.
        presenter.attachView(this)
        setupViews()
        // Without a profile extra, loadProfile is skipped, so the fields stay empty and no
        // province list is requested.
        if(intent.getSerializableExtra(PROFILE_KEY) != null) {
            val profile = intent.getSerializableExtra(PROFILE_KEY) as Profile
            presenter.loadProfile(profile)
        }
    }

    private fun setupViews() {
        val toolbar = findViewById<CenteredTitleToolbar?>(R.id.toolbar)
        toolbar?.setTitle(R.string.profile_address)
        toolbar?.setNavigationIcon(R.drawable.ic_back)
        toolbar?.setNavigationOnClickListener { finish() }
        val saveButton: MaterialButton? = findViewById(R.id.buttonSave)
        saveButton?.setOnClickListener {
            // Fields are read at click time, so the values sent are whatever is on screen when
            // Save is pressed.
            val streetInput: TextInputEditText = findViewById(R.id.inputStreet)
            val street: String? = streetInput.getTextString()
            val floorInput: TextInputEditText = findViewById(R.id.inputFloor)
            val floor: String? = floorInput.getTextString()
            val cityInput: TextInputEditText = findViewById(R.id.inputCity)
            val city: String? = cityInput.getTextString()
            val province = findViewById<ProvinceSelector>(R.id.provinceSelector).value
            val zipCodeInput: TextInputEditText = findViewById<TextInputEditText>(R.id.inputZipCode)
            val zipCode: String = zipCodeInput.getTextString()
            presenter.updateProfile(street, floor, city, province, zipCode)
        }
        findViewById<TextInputEditText>(R.id.inputZipCode).apply {
            // Checking on blur uses the same rules as Save and gives earlier feedback. The
            // returned verdict is ignored here, and only the error the presenter shows matters.
            setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus.not()) {
                    presenter.onZipCodeFocusLost(getTextString())
                }
            }
        }
        val zipCodeLayout: TextInputLayout = findViewById(R.id.inputZipCodeLayout)
        zipCodeLayout.clearErrorOnTextChange()
        val scroll: ScrollView? = findViewById(R.id.scrollView)
        // Returning false leaves the touch unconsumed, so the ScrollView still scrolls while the
        // keyboard is hidden.
        scroll?.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
    }

    override fun showMandatoryFieldError() {
        val zipCodeLayout: TextInputLayout? = findViewById(R.id.inputZipCodeLayout)
        zipCodeLayout?.error = getString(R.string.register_field_mandatory)
    }

    override fun showInvalidZipCodeError() {
        val zipCodeLayout: TextInputLayout? = findViewById(R.id.inputZipCodeLayout)
        zipCodeLayout?.error = getString(R.string.register_field_invalidformat)
    }

    override fun showProfile(profile: Profile) {
        findViewById<TextInputEditText>(R.id.inputStreet)?.setText(profile.street)
        findViewById<TextInputEditText>(R.id.inputFloor)?.setText(profile.floorNumber)
        findViewById<TextInputEditText>(R.id.inputCity)?.setText(profile.city)
        findViewById<ProvinceSelector>(R.id.provinceSelector)?.value = profile.province
        findViewById<TextInputEditText>(R.id.inputZipCode)?.setText(profile.zipCode)
    }

    override fun showProvinces(provinces: List<String?>) {
        findViewById<ProvinceSelector>(R.id.provinceSelector)?.setup(provinces)
    }

    override fun showProvincesError() {
        // When provinces cannot be fetched, the selector is hidden instead of being left empty.
        findViewById<ProvinceSelector?>(R.id.provinceSelector)?.let { it.setGone() }
    }

    override fun clearErrors() {
        findViewById<TextInputLayout>(R.id.inputStreetLayout)?.let { it.clearError() }
        findViewById<TextInputLayout>(R.id.inputFloorLayout)?.let { it.clearError() }
        findViewById<TextInputLayout>(R.id.inputCityLayout)?.let { it.clearError() }
        // The province selector is reset through its own clear(), not through a TextInputLayout
        // error.
        findViewById<ProvinceSelector>(R.id.provinceSelector)?.clear()
        findViewById<TextInputLayout>(R.id.inputZipCodeLayout)?.let { it.clearError() }
    }

    override fun getLayoutId() = R.layout.activity_profile_address

    /**
     * The presenter calls this only after the zip code passes validation, so the indicator covers
     * just the update request.
     */
    override fun onViewReady() {
        spinnerLoading.show(this)
    }

    override fun onDialogDismissed() {
        // On update success this runs before closeScreen, so the indicator is gone before the
        // dialog appears.
        spinnerLoading.dismiss()
    }

    override fun closeScreen() {
        // finish runs only from the dialog's callback, so the screen stays open until the dialog
        // is handled.
        showProfileUpdateDialog { finish() }
    }

    override fun getTrackingEvent(): PageVisit = PageVisit("profile_address", "my_ametller_origen", "profile")

    /**
     * createIntent stores the Profile under the same key that onCreate reads. A null profile
     * leaves onCreate with nothing to load.
     */
    companion object IntentFactory {
        private const val PROFILE_KEY = "profile"

        fun createIntent(context: Context, profile: Profile?): Intent {
            val intent = Intent(context, ProfileAddressActivity::class.java)
            intent.putExtra(PROFILE_KEY, profile)
            return intent
        }
    }
}
