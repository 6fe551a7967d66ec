/*
 * Builds the shared e-mail password-recovery screen. Subclasses supply the title, toolbar,
 * success-dialog and secondary-button string resources, and this class wires the views and passes
 * user input to the injected presenter. onCreate attaches the activity as the presenter's view
 * before setupViews registers any listener. Tapping send, or moving focus off the e-mail field,
 * hands the field's text to the presenter. The presenter answers through the view contract to show
 * the loading indicator, a field error or a result dialog.
 */
package com.dalretix.casaametller.presentation.retrievepassword

import android.os.Bundle
import android.view.View
import com.dalretix.casaametller.R
import analytics.PageVisit
import app.ui.BaseActivity
import app.ui.progress.LoadingIndicator
import app.util.ui.clearErrorOnTextChange
import app.util.ui.getTextString
import app.util.ui.showInfoDialog as showAlertDialog
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_retrieve_password.*

/**
 * Screen to retrieve user password by sending an e-mail to the user's preferred address
 */
abstract class BaseRetrievePasswordActivity : BaseActivity(), RetrievePasswordView {
    override fun getLayoutId(): Int = R.layout.activity_retrieve_password

    // Shown in analyticsTitle, and set only once, in setupViews.
    abstract val titleRes: Int

    abstract val toolbarTitleRes: Int

    abstract val successTitleRes: Int

    abstract val successDescriptionRes: Int

    // Label for the wrong-e-mail dialog's second button, whose click opens registration.
    abstract val secondaryButtonTextRes: Int

  override fun getTrackingEvent(): PageVisit? = PageVisit("forgot_password", "my_ametller_origen")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attached before setupViews, so any presenter call triggered by input has a view to call
        // back into.
        presenter.attachView(this)
        setupViews()
    }

    private fun setupViews() {
        forgot_password_toolbar.apply {
            setTitle(toolbarTitleRes)
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener {
                onNavigateUp(it)
            }
        }

        // Written with ?. so the text is skipped when analyticsTitle is null.
        analyticsTitle?.text = getString(titleRes)

        forgot_password_send_email.setOnClickListener {
            onSendClicked(it)
        }

        inputEmailLayout.clearErrorOnTextChange()
        // The listener only forwards the event; validation runs only when focus is lost.
        inputEmail.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            onEmailFocusChanged(v, hasFocus)
        }
    }

    private fun onNavigateUp(view: View) {
        finish()
    }

    private fun onSendClicked(view: View) {
        // Check that the e-mail is valid before email request
        presenter.requestPasswordRecovery(inputEmail.getTextString())
    }

    private fun onEmailFocusChanged(view: View, hasFocusNow: Boolean) {
        // Check that the e-mail is valid when it has lost focus
        if (!hasFocusNow) {
            presenter.onEmailFocusLost(inputEmail.getTextString())
        }
    }

    // --- VIEW CONTRACT ------------------------------------------------------------------------------------------------------------------------------

    override fun showEmailSent() {
        // Show alert dialog and exit on button click
        showAlertDialog(
            R.drawable.ic_modal_enhorabuena,
            successTitleRes, getString(successDescriptionRes), R.string.common_accept_upper,
            funClickAccept = { finish() }
        )
    }

    // The presenter calls this just before the request starts; it shows the loading indicator,
    // which onDialogDismissed hides on either outcome.
    override fun onViewReady() {
        spinnerLoading.show(this)
    }

    // Accept only closes the dialog; the secondary button's cancel callback opens registration
    // through navigator.
    override fun showWrongEmailError() {
        showAlertDialog(
            R.drawable.ic_alert,
            R.string.dialog_error_title, getString(R.string.forgotPassword_wrongEmail_description),
            R.string.common_accept_upper, secondaryButtonTextRes,
            funClickCancel = { navigator.openRegister(this) }
        )
    }

    override fun showInvalidEmailError() {
        // clearErrorOnTextChange in setupViews removes this error once the user edits the field.
        inputEmailLayout?.error = getString(R.string.forgopassword_email_error_invalid)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    override fun clearEmailField() {
        // Called by the presenter only after a successful send, before the success dialog appears.
        inputEmail.setText("")
    }

    @Inject
    lateinit var presenter: ForgotPasswordPresenter
    @Inject
    lateinit var spinnerLoading: LoadingIndicator
}
