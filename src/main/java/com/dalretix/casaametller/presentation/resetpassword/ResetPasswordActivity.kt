/*
 * Screen where a user sets a new password with a token taken from the launching intent. onCreate
 * attaches the activity to the presenter, hands over the token and then wires the toolbar, inputs
 * and submit button. When either password field loses focus, the presenter validates that field
 * alone; submit sends both texts for full validation and the reset request. The presenter calls
 * back through the ResetPasswordView methods to set field errors, show or hide the spinner, clear
 * the inputs and open the success dialog.
 */
package com.dalretix.casaametller.presentation.resetpassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.PageVisit
import app.base2.ViewIds
import app.ui.progress.LoadingIndicator
import app.util.ui.clearErrorOnTextChange
import app.util.ui.getTextString
import app.util.ui.showInfoDialog
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class ResetPasswordActivity : HiltResetPasswordActivity(), ResetPasswordView {

  companion object {
    /**
     * The "token" key must match the one onCreate reads back from the intent.
     */
    fun createIntent(context: Context, token: String): Intent = Intent(context, ResetPasswordActivity::class.java).apply {
      putExtra("token", token)
    }
  }

  /** Componentes **/
  lateinit var spinnerLoading: LoadingIndicator

  /** Presenter **/
  lateinit var presenter: ResetPasswordPresenter

  /** Getters and Setter **/
  override fun getLayoutId() = R.layout.activity_reset_password

  /**
   * Tags this screen as new_password in the my_account_area section for page-visit tracking.
   */
  override fun getTrackingEvent(): PageVisit {
    return PageVisit("new_password", "my_account_area")
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val token = intent.getStringExtra("token")
    presenter.attachView(this)
    // A missing extra becomes an empty string, so the presenter's lateinit token is set before any
    // submit and cannot throw there.
    presenter.setToken(token ?: "")

    setupListeners()
  }

  private fun setupListeners() {

    /** Setup toolbar **/
    findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setNavigationIcon(R.drawable.ic_borrar)
    // The navigation icon closes the screen without submitting anything.
    findViewById<CenteredTitleToolbar>(ViewIds.toolbar)?.setNavigationOnClickListener { onBackClicked(it) }

    /** Setup edittexts **/
    findViewById<TextInputLayout>(ViewIds.inputLayoutPassword)?.clearErrorOnTextChange()
    findViewById<TextInputLayout>(ViewIds.inputLayoutRepeatPassword)?.clearErrorOnTextChange()

    /** Setup buttons **/
    findViewById<MaterialButton>(ViewIds.buttonResetPassword)?.setOnClickListener { onSubmitClicked(it) }

    /** Setup listeners **/
    findViewById<TextInputEditText>(ViewIds.inputPassword)!!.setOnFocusChangeListener { view, hasFocus ->
      onPasswordFocusChanged(view, hasFocus)
    }

    // The repeat check reads both fields, so a mismatch is judged against the current password
    // text.
    findViewById<TextInputEditText>(ViewIds.inputRepeatPassword)!!.setOnFocusChangeListener { view, hasFocus ->
      onRepeatPasswordFocusChanged(view, hasFocus)
    }
  }

  /**
   * Only finishes this activity; the entered text is discarded.
   */
  private fun onBackClicked(view: View) {
    finish()
  }

  private fun onSubmitClicked(view: View) {
    // Both texts are read at click time; the presenter shows the spinner and calls the reset only
    // if both validations pass.
    presenter.submitPasswordReset(
      findViewById<TextInputEditText>(ViewIds.inputPassword)!!.getTextString(),
      findViewById<TextInputEditText>(ViewIds.inputRepeatPassword)!!.getTextString()
    )
  }

  private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
    // Validation runs only when focus leaves the field, never when it is gained.
    if (!hasFocus) {
      presenter.onPasswordChanged(findViewById<TextInputEditText>(ViewIds.inputPassword)!!.getTextString())
    }
  }

  private fun onRepeatPasswordFocusChanged(view: View, hasFocus: Boolean) {
    if (!hasFocus) {
      presenter.onRepeatPasswordChanged(
        findViewById<TextInputEditText>(ViewIds.inputPassword)!!.getTextString(),
        findViewById<TextInputEditText>(ViewIds.inputRepeatPassword)!!.getTextString()
      )
    }
  }

  /**
   * Muestra un mensaje indicando que se requiere informar la contraseña. Este metodo es invocado
   * por el presenter.
   */
  override fun showPasswordRequired() {
    // The required and invalid-format errors both go on the first password layout.
    findViewById<TextInputLayout>(ViewIds.inputLayoutPassword)?.error = getString(R.string.register_field_mandatory)
  }

  /**
   * Muestra un mensaje indicando que la contraseña introducida es incorrecta. Este metodo es
   * invocado por el presenter.
   */
  override fun showPasswordInvalid() {
    findViewById<TextInputLayout>(ViewIds.inputLayoutPassword)?.error = getString(R.string.register_field_invalidformat)
  }

  /**
   * Muestra un mensaje indicando que las contraseñas no coinciden. Este metodo es
   * invocado por el presenter.
   */
  override fun showPasswordMismatch() {
    // The mismatch error is set on the repeat-password layout, not the first one.
    findViewById<TextInputLayout>(ViewIds.inputLayoutRepeatPassword)?.error = getString(R.string.newPassword_passwordDontMatch)
  }

  override fun showResetSuccessDialog() {
    // Accepting opens home, then login, then finishes this screen, in that order.
    showInfoDialog(
      resImage = R.drawable.ic_modal_enhorabuena,
      titleId = R.string.newPassword_successDialog_title,
      description = getString(R.string.newPassword_successDialog_description),
      acceptId = R.string.common_accept_upper,
      funClickAccept = {
        navigator.openHome(this)
        navigator.openLogin(this)
        finish()
      }
    )
  }

  override fun onViewReady() {
    // The presenter calls this only after both validations pass, just before the reset request.
    spinnerLoading.show(this)
  }

  /**
   * Vacía los campos de contraseña. Este metodo es invocado por el presenter.
   */
  override fun clearInputs() {
    // Called after a successful reset, before the success dialog is shown.
    findViewById<TextInputEditText>(ViewIds.inputPassword)!!.setText("")
    findViewById<TextInputEditText>(ViewIds.inputRepeatPassword)!!.setText("")
  }

  /**
   * Oculta el indicador de carga.
   */
  override fun onDialogDismissed() {
    // Counterpart of onViewReady; it hides the same spinner.
    spinnerLoading.dismiss()
  }
}
