/*
 * Shows the email and password login screen and forwards every user action to LoginPresenter,
 * which answers through the LoginView methods. onCreate attaches the activity to the presenter
 * before wiring listeners. The presenter's validation sets the field errors, and the text watchers
 * clear them as soon as the user types. A successful login registers the id with
 * MarketingRegistry, opens home and finishes this activity along with those below it that share
 * its affinity.
 */
package com.dalretix.casaametller.presentation.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login.*
import app.ui.progress.LoadingIndicator
import app.ui.MarketingRegistry
import app.util.ui.getTextString
import app.util.ui.setStatusBarStyle
import app.util.ui.showInfoDialog as showAlertDialog
import analytics.PageVisit
import com.dalretix.casaametller.R

class LoginActivity : Hilt_LoginActivity(), LoginView {

    @Inject
    lateinit var loginPresenter: LoginPresenter

    @Inject
    lateinit var spinnerLoading: LoadingIndicator

    /**
     * Read again on each access, so a login click always sends the fields' current contents.
     */
    private val emailText get() = inputEmail.text.toString()
    private val passwordText get() = inputPassword.text.toString()

    private fun initViews() {
        setStatusBarStyle()
        navBar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back_white)
        navBar.setVisibility(View.VISIBLE)
        navBar.setNavigationOnClickListener { onBackClicked() }
        loginButton.setOnClickListener {
            onLoginClicked()
        }
        forgotPasswordTv.setOnClickListener {
            onForgotPasswordClicked()
        }
        registerLayout.setOnClickListener {
            onRegisterClicked()
        }
        inputEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit hides the email error from an earlier validation; it comes back only on the
            // next focus loss or login attempt.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputEmailLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Leaving the field validates it; the presenter shows the mandatory or format error
        // through this view, and the result is discarded.
        inputEmail.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    loginPresenter.validateEmail(inputEmail.getTextString())
                }
            }
        inputPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputPasswordLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        inputPassword.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    loginPresenter.validatePassword(inputPassword.getTextString())
                }
            }
    }

    private fun onBackClicked(){
        finish()
    }

    private fun onLoginClicked() {
        // The presenter validates both fields first and starts the request only if both pass.
        loginPresenter.login(emailText, passwordText)
    }

    private fun onForgotPasswordClicked() {
        navigator.openForgotPassword(this)
    }

    private fun onRegisterClicked() {
        navigator.openRegister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before initViews, so every listener set there reaches a presenter that already
        // has its view.
        loginPresenter.attachView(this)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running login job of the use case when the screen is destroyed.
        loginPresenter.cancelLogin()
    }

    override fun onLoginSuccess(salesForceId: String?) {
        // Only a non-null, non-empty id goes to MarketingRegistry; null or "" skips it, and
        // navigation still happens.
        salesForceId?.takeIf { it.isNotEmpty() }
            ?.let { MarketingRegistry.login(it) }

        navigator.openHome(this@LoginActivity)
        // Removes this activity and those beneath it with the same affinity, so going back from
        // home does not return here.
        finishAffinity()
    }

    override fun showEmailMandatoryError() {
        inputEmailLayout?.error = getString(R.string.register_field_mandatory)
    }

    override fun showEmailFormatError() {
        inputEmailLayout?.error = getString(R.string.register_field_invalidformat)
    }

    override fun showPasswordMandatoryError() {
        inputPasswordLayout?.error = getString(R.string.register_field_mandatory)
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    /**
     * Called by the presenter on an authentication error; shows the invalid-credentials alert and
     * leaves the screen open.
     */
    override fun navigateBack() {
        showAlertDialog(
            resImage = R.drawable.ic_alert,
            titleId = R.string.dialog_error_title,
            description = getString(R.string.login_invalidcredentials_dialog_description),
            acceptId = R.string.common_accept_upper
        )
    }

    override fun onViewReady() {
        // The presenter calls this just before the request and calls onDialogDismissed on every
        // outcome.
        spinnerLoading.show(this)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    /**
     * Page visit reported for this screen, tagged with PAGE_ALIAS and a fixed origin value.
     */
    override fun getTrackingEvent()= PageVisit(PAGE_ALIAS, "my_ametller_origen")

    /**
     * Moves the navigation bar down by the top inset, e.g. an inset of 24 gives a top margin of 24
     * and resets the other margins to 0.
     */
    override fun onTopInsetChanged(topInset: Int) {
        super.onTopInsetChanged(topInset)
        (navBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(
                0,
                topInset,
                0,
                0
            )
        }.also {
            navBar.layoutParams = it
        }
    }

    companion object {
        const val PAGE_ALIAS = "login"

        /**
         * Builds the explicit intent that starts this screen.
         */
        fun createIntent(context: Context) = Intent(context, LoginActivity::class.java)
    }
}
