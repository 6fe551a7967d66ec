package com.dalretix.casaametller.presentation.resetpassword

import app.ui.BasePresenter
import app.usecase4.ResetPasswordUseCase
import validation.PasswordValidator

/**
 * Presenter de la View ResetPasswordView.
 */
class ResetPasswordPresenter(
  private val passwordValidator: PasswordValidator,
  private val resetPasswordInteractor: ResetPasswordUseCase
) : BasePresenter<ResetPasswordView>() {

  /**
   * Must be set through setToken before submitPasswordReset, or reading it throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var token: String

  override fun onViewAttached() {}

  /**
   * Comprobación del formato de la contraseña para el registro. En caso de que el formato sea
   * inválido se muestra un mensaje de error en la view y se retorna false.
   *
   * @return True si el formato es válido. False en caso contrario.
   */

  private fun validatePassword(password: String): Boolean {
    if (password.isBlank()) {
      view.showPasswordRequired()
      return false
    }
    if (!passwordValidator.isValid(password)) {
      view.showPasswordInvalid()
      return false
    }

    return true
  }

  /**
   * Comprobación de que la contraseña de repetición coincide con la contraseña. En caso
   * contrario se muestra un mensaje de error en la view y se retorna false.
   *
   * @return True si coinciden. False en caso contrario.
   */
  private fun validateRepeatPassword(password: String, repeatPassword: String): Boolean {
    // An exact string comparison; two blank values match here, and the blank case is reported by
    // validatePassword.
    if (password != repeatPassword) {
      view.showPasswordMismatch()
      return false
    }
    return true
  }

  fun onPasswordChanged(password: String) {
    validatePassword(password)
  }

  fun onRepeatPasswordChanged(password: String, repeatPassword: String) {
    validateRepeatPassword(password, repeatPassword)
  }

  fun submitPasswordReset(password: String, repeatPassword: String) {
    // Both checks run before the early return so both messages can show at once.
    val passwordValid = validatePassword(password)
    val repeatPasswordValid = validateRepeatPassword(password, repeatPassword)

    if (!passwordValid || !repeatPasswordValid) {
      return
    }
    view.onViewReady()

    // The use case runs without arguments, so the token and password are stored in it before
    // execute.
    resetPasswordInteractor.setResetCredentials(token, password)

    execute(
      interactor = resetPasswordInteractor,
      onSuccessIgnoreResponse = ::onPasswordReset
    )
  }

  /**
   * Manejo de la respuesta del servicio al restablecer la contraseña.
   */
  private fun onPasswordReset() {
    view.clearInputs()
    view.showResetSuccessDialog()
  }

  fun setToken(token: String) {
    this.token = token
  }
}
