/*
 * Runs a registration screen. As each input loses focus, the activity sends its value to an
 * injected presenter, and on submit it sends all values together. The presenter answers through
 * the view methods: it marks fields in error, shows or hides a loading indicator, shows an error
 * dialog, or moves on to home after success. The presenter is attached in onCreate before any
 * listener is wired, because every listener calls it. The consent checkbox switches between two
 * tints built in onCreate, and the legal text is one string with styled, clickable ranges that
 * open web pages.
 */
package com.dalretix.casaametller.presentation.register

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.progress.LoadingIndicator
import analytics.PageVisit
import webview.WebPageArgs
import app.util.ui.clearErrorOnTextChange
import app.util.ui.enableLinkMovement
import app.util.ui.getTextString
import app.util.ui.hideKeyboard
import app.util.ui.setHtmlWithLinks
import app.util.ui.showErrorDialog
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.common.shops.FavouriteShopSelectorFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : HiltRegisterActivity(), RegisterView {

    // Injected before onCreate runs its body, then given this view through attachView; it receives
    // every field change and the final submission.
    @Inject
    lateinit var presenter: RegisterPresenter

    // Shown when the presenter reports onViewReady and dismissed on onDialogDismissed.
    @Inject
    lateinit var spinnerLoading: LoadingIndicator

    // Normal tint for the consent checkbox, set in onCreate; being lateinit, reading it before
    // then throws.
    private lateinit var defaultConsentCheckboxColorStateList: ColorStateList

    // Error tint for the consent checkbox, applied only through showConsentRequired.
    private lateinit var errorConsentCheckboxColorStateList: ColorStateList

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun getTrackingEvent(): PageVisit = PageVisit("register", "my_ametller_origen")

    // Both tint lists are built before setupListeners, since the consent listener applies the
    // default tint.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)

        // ColorStateList.valueOf wraps one color, so the checkbox keeps the same tint in every
        // state.
        defaultConsentCheckboxColorStateList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.goldenrod
            )
        )
        errorConsentCheckboxColorStateList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this,
                R.color.mojo
            )
        )

        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onStart()
    }

    // Text fields report their value only on focus loss, not on each keystroke, while the input
    // layouts clear their shown error as the text changes.
    private fun setupListeners() {
        setupToolbar()
        setupLegalText()
        setupCommercialCommsText()
        showShopSelector()
        setupSubmitButton()
        inputLayoutEmail?.clearErrorOnTextChange()
        inputEmail?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onEmailChanged(inputEmail.getTextString())
        }
        inputPassword?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onPasswordChanged(inputPassword.getTextString())
        }
        inputName?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onNameChanged(inputName.getTextString())
        }
        // The prefix and the number are sent together, so the presenter can check them as one
        // phone value.
        inputPhone?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.onPhoneChanged(
                    phonePrefixSelector.value,
                    inputPhone.getTextString()
                )
            }
        }
        inputZipCode?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onZipCodeChanged(inputZipCode.getTextString())
        }
        inputLayoutPassword?.clearErrorOnTextChange()
        inputLayoutName?.clearErrorOnTextChange()
        inputLayoutZipCode?.clearErrorOnTextChange()
        inputLayoutPhone?.clearErrorOnTextChange()
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls while the
        // keyboard is hidden.
        scrollViewContainer?.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
    }

    private fun setupCommercialCommsText() {
        textCommercialCommsAcceptance?.setHtmlWithLinks(getString(R.string.register_legal_commercialcomms_acceptance_text))
    }

    /**
     * Configures the conditions checkbox text.
     */
    private fun setupLegalText() {
        // Each non-final segment ends with a space, and every span offset below counts that space
        // in the segment lengths.
        val consentAcceptanceText = "${getString(R.string.register_legal_consent_acceptance_text)} "
        val conditionsHighlightText =
            "${getString(R.string.register_conditions_legalHighlight_acceptance_text)} "
        val andAcceptanceText = "${getString(R.string.register_legal_and_acceptance_text)} "
        val integrityPolicyHighlightText =
            getString(R.string.register_conditions_generalHighlight_acceptance_text)

        // For example, if the four pieces are 10, 12, 3 and 8 characters long, legalText has 33.
        // The conditions link covers 10 to 22, the "and" text 22 to 25, and the policy link 25 to
        // 33.
        val legalText = consentAcceptanceText +
                conditionsHighlightText +
                andAcceptanceText +
                integrityPolicyHighlightText

        val spannableLegalText = SpannableString(legalText)

        // Inside with, length is the consent text's length, so the first link starts right after
        // that segment and spans the conditions highlight.
        with(consentAcceptanceText) {
            spannableLegalText.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) = navigator.openWebPage(
                    this@RegisterActivity, WebPageArgs(
                        title = getString(R.string.profile_consentClause),
                        data = getString(R.string.legalConditionsLink),
                        "url"
                    )
                )

                // Not calling super skips ClickableSpan's default link color and underline, so the
                // look comes from the style spans added below.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, length, length + conditionsHighlightText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The receiver is the first three segments joined, so this link starts after them and runs
        // to the end of legalText, covering only the policy highlight.
        with(consentAcceptanceText + conditionsHighlightText + andAcceptanceText) {
            spannableLegalText.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) = navigator.openWebPage(
                    this@RegisterActivity, WebPageArgs(
                        title = getString(R.string.profile_clubConditions),
                        data = getString(R.string.generalConditionsLink),
                        "url"
                    )
                )

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, length, legalText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        // The plain segments get the Detail style and the two link ranges get DetailLink, so the
        // four style spans together cover the text with no gaps.
        with(consentAcceptanceText) {
            spannableLegalText.setSpan(
                TextAppearanceSpan(this@RegisterActivity, R.style.Detail),
                0,
                length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        spannableLegalText.setSpan(
            TextAppearanceSpan(this, R.style.DetailLink),
            consentAcceptanceText.length,
            consentAcceptanceText.length + conditionsHighlightText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        with(consentAcceptanceText + conditionsHighlightText) {
            spannableLegalText.setSpan(
                TextAppearanceSpan(this@RegisterActivity, R.style.Detail),
                length,
                length + andAcceptanceText.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        spannableLegalText.setSpan(
            TextAppearanceSpan(this, R.style.DetailLink),
            consentAcceptanceText.length + conditionsHighlightText.length + andAcceptanceText.length,
            legalText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Link movement is what lets the ClickableSpans receive taps; without it the highlighted
        // ranges would not open pages.
        textLegalAcceptance?.enableLinkMovement()
        // The gray foreground spans the whole text, link segments included.
        spannableLegalText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.judge_gray
                )
            ), 0, legalText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textLegalAcceptance?.setText(spannableLegalText)
        // Any toggle resets the checkbox to the default tint before the new state reaches the
        // presenter, so a missing-consent error tint goes away once the user interacts.
        checkboxConsent?.setOnCheckedChangeListener { _, isChecked ->
            applyDefaultConsentTint()
            presenter.onConsentChanged(isChecked)
        }
    }

    /**
     * Hands the frame container id to the favourite shop selector fragment.
     */
    private fun showShopSelector() {
        // Hands the frame container id to the shop selector fragment; nothing happens if that
        // fragment is not found.
        findFavouriteShopSelectorFragment()?.setShopIndex(R.id.frameContainer)
    }

    /**
     * Submits registration on click.
     */
    private fun setupSubmitButton() {
        // Submit reads every field directly, so a field that still has focus is sent without its
        // focus-loss callback having fired. The !! throws if favShopSelectorContainerView holds no
        // FavouriteShopSelectorFragment.
        submitButton?.setOnClickListener {
            hideKeyboard()

            presenter.submitRegistration(
                inputEmail.getTextString(),
                inputPassword.getTextString(),
                inputName.getTextString(),
                inputZipCode.getTextString(),
                phonePrefixSelector.value,
                inputPhone.getTextString(),
                findFavouriteShopSelectorFragment()!!.getSelectedShop(),
                checkboxConsent.isChecked,
                checkboxCommercialCommsAcceptance.isChecked
            )
        }
    }

    // The back icon closes only this activity, and the title is set after the icon setup.
    private fun setupToolbar() {
        customTitleToolbar?.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { finish() }
        }
        customTitleToolbar?.setTitle(R.string.register_toolbar_title)
    }

    // Each field has separate messages for "missing" and "bad format", and the presenter decides
    // which one to call.
    override fun showEmailRequired() {
        inputLayoutEmail?.error = getString(R.string.register_field_mandatory)
    }

    override fun showEmailInvalid() {
        inputLayoutEmail?.error = getString(R.string.register_field_invalidformat)
    }

    override fun showPasswordRequired() {
        inputLayoutPassword?.error = getString(R.string.register_field_mandatory)
    }

    override fun showPasswordInvalid() {
        inputLayoutPassword?.error = getString(R.string.passwordField_invalidFormat)
    }

    override fun showNameRequired() {
        inputLayoutName?.error = getString(R.string.register_field_mandatory)
    }

    override fun showZipCodeRequired() {
        inputLayoutZipCode?.error = getString(R.string.register_field_mandatory)
    }

    override fun showZipCodeInvalid() {
        inputLayoutZipCode?.error = getString(R.string.register_field_invalidformat)
    }

    override fun showPhoneRequired() {
        inputLayoutPhone?.error = getString(R.string.register_field_mandatory)
    }

    override fun showPhoneInvalid() {
        inputLayoutPhone?.error = getString(R.string.register_field_invalidformat)
    }

    // Consent has no text error, so a missing consent is shown only through the checkbox tint.
    override fun showConsentRequired() {
        applyErrorConsentTint()
    }

    // Turning isErrorEnabled off hides each layout's message, the phone prefix selector clears its
    // own error, and the consent box goes back to its default tint.
    override fun clearErrors() {
        inputLayoutEmail?.isErrorEnabled = false
        inputLayoutPassword?.isErrorEnabled = false
        inputLayoutName?.isErrorEnabled = false
        inputLayoutZipCode?.isErrorEnabled = false
        phonePrefixSelector?.clearError()
        inputLayoutPhone?.isErrorEnabled = false
        applyDefaultConsentTint()
    }

    override fun onViewReady() {
        spinnerLoading.show(this)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    override fun showErrorMessage(errorMessage: String) {
        showErrorDialog(errorMessage)
    }

    // After opening home, finishAffinity closes this activity and those below it in the task, so
    // back does not return to registration.
    override fun onRegistrationComplete() {
        navigator.openHome(this, true)
        finishAffinity()
    }

    // The safe cast gives null when the container is empty or holds another fragment type.
    private fun findFavouriteShopSelectorFragment(): FavouriteShopSelectorFragment? =
        supportFragmentManager.findFragmentById(R.id.favShopSelectorContainerView) as? FavouriteShopSelectorFragment

    private fun applyDefaultConsentTint() {
        checkboxConsent?.buttonTintList = defaultConsentCheckboxColorStateList
    }

    private fun applyErrorConsentTint() {
        checkboxConsent?.buttonTintList = errorConsentCheckboxColorStateList
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, since the screen needs no input to start.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, RegisterActivity::class.java)
    }
}
