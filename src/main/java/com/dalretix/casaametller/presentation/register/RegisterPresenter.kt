package com.dalretix.casaametller.presentation.register

import analytics.Tracker
import app.model2.FavouriteShop
import app.model2.UserRegister
import app.prefs.LocaleHelper
import app.ui.BasePresenter
import app.usecase4.RegisterUserUseCase
import validation.EmailValidator
import validation.PasswordValidator
import validation.PhoneValidator
import validation.PostalCodeValidator

/**
 * Presenter for the registration form: validates each field as it changes and, on submit,
 * validates everything and sends the registration.
 */
class RegisterPresenter(
  private val registerInteractor: RegisterUserUseCase,
  private val emailValidator: EmailValidator,
  private val passwordValidator: PasswordValidator,
  private val phoneValidator: PhoneValidator,
  private val zipCodeValidator: PostalCodeValidator,
  private val languageManagerWrapper: LocaleHelper,
  private val firebaseTracking: Tracker,
) : BasePresenter<RegisterView>() {

    override fun onViewAttached() {}

    fun onStart() {}

    /**
     * Comprobación de que el valor esta informado. En caso contrario se
     * muestra un mensaje de error en la view y se retorna false.
     *
     * @return True si el valor esta informado. False en caso contrario.
     */
    private fun validateConsent(consentConfirmed: Boolean): Boolean {
        // Consent is a plain flag, so there is no format check, only the "required" message.
        if (!consentConfirmed) {
            view.showConsentRequired()
            return false
        }
        return true
    }

    /**
     * Comprobación del formato del email.
     *
     * @param email : Formato a comprobar.
     * @return True si el valor es válido. False en caso contrario.
     */
    private fun validateEmail(email: String): Boolean {
        // The blank check runs first so an empty field gets "required" rather than "invalid"; each
        // call shows at most one message for the field.
        if (email.isBlank()) {
            view.showEmailRequired()
            return false
        }
        if (!emailValidator.isValid(email)) {
            view.showEmailInvalid()
            return false
        }

        return true
    }

    /**
     * Name has no format rule; any non-blank value is accepted.
     */
    private fun validateName(name: String): Boolean {
        if (name.isBlank()) {
            view.showNameRequired()
            return false
        }

        return true
    }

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
     * Comprobación del formato del teléfono. En caso de que el formato sea
     * inválido se muestra un mensaje de error en la view y se retorna false.
     *
     * @return True si el formato es válido. False en caso contrario.
     */
    private fun validatePhone(phonePrefix: String, phoneNumber: String): Boolean {
        if (phoneNumber.isBlank()) {
            view.showPhoneRequired()
            return false
        }
        // The validator receives the full international number, e.g. prefix "34" and number
        // "600000000" give "+34600000000", so the prefix is expected without its own plus sign.
        if (!phoneValidator.isValid("+$phonePrefix$phoneNumber")) {
            view.showPhoneInvalid()
            return false
        }

        return true
    }

    /**
     * Comprobación del formato del zip code. En caso de que el formato sea inválido se muestra un
     * mensaje de error en la view y se retorna false.
     *
     * @return True si el formato es válido. False en caso contrario.
     */
    private fun validateZipCode(zipCode: String): Boolean {
        if (zipCode.isBlank()) {
            view.showZipCodeRequired()
            return false
        }
        if (!zipCodeValidator.isValid(zipCode)) {
            view.showZipCodeInvalid()
            return false
        }

        return true
    }

    /**
     * Validación individual de cada campo.
     */
    fun onEmailChanged(email: String) {
        // The result is discarded; these handlers exist only to show the field's error message.
        validateEmail(email)
    }

    fun onNameChanged(name: String) {
        validateName(name)
    }

    fun onPasswordChanged(password: String) {
        validatePassword(password)
    }

    fun onPhoneChanged(phonePrefix: String, phoneNumber: String) {
        validatePhone(phonePrefix, phoneNumber)
    }

    fun onZipCodeChanged(zipCode: String) {
        validateZipCode(zipCode)
    }

    fun onConsentChanged(consentConfirmed: Boolean) {
        validateConsent(consentConfirmed)
    }

    fun submitRegistration(
      email: String,
      password: String,
      name: String,
      addressZipCode: String,
      phonePrefix: String,
      phoneNumber: String,
      favouriteShop: FavouriteShop?,
      consentConfirmed: Boolean,
      commercialCommsConfirmed: Boolean,
    ) {
        // Errors from earlier checks are cleared first so only this pass's messages stay visible.
        view.clearErrors()

        // Se validan todos los campos para mostrar todos los errores a la vez
        val emailValid     = validateEmail(email)
        // Each validate call sits left of the && so it always runs and shows its message; putting
        // the earlier flag first would short-circuit and hide later errors. The flags accumulate,
        // so phoneValid is true only when all five fields are valid.
        val passwordValid  = validatePassword(password) && emailValid
        val nameValid      = validateName(name) && passwordValid
        val zipCodeValid   = validateZipCode(addressZipCode) && nameValid
        val phoneValid     = validatePhone(phonePrefix, phoneNumber) && zipCodeValid
        // Consent is not chained; it is checked on its own below.
        val consentValid   = validateConsent(consentConfirmed)

        if (!consentValid) return
        if (!phoneValid) return

        // Paired with onDialogDismissed, which every result handler below calls.
        view.onViewReady()
        // Only the language code of the current locale is sent with the registration.
        val language = languageManagerWrapper.getLocale().language
        val userRegister = UserRegister(
          email, password, name, addressZipCode, phonePrefix, phoneNumber,
          favouriteShop, consentConfirmed, commercialCommsConfirmed, language
        )
        // The use case runs without arguments, so the data must be stored in it before execute.
        registerInteractor.userRegister = userRegister

        // Not-found also shows the server's message; the other errors only track the failure and
        // dismiss.
        execute(
          interactor = registerInteractor,
          onSuccessIgnoreResponse = ::onRegistrationSuccess,
          authenticationError = ::onRegistrationError,
          onApiError = { apiError ->
              onRegistrationError()
              view.showErrorMessage(apiError.message)
          },
          genericError = ::onRegistrationError
        )
    }

    /**
     * "signIn_ko" and "signIn_ok" are the event names for the registration result.
     */
    private fun trackSignInError() {
        firebaseTracking.trackEvent("signIn_ko")
    }

    private fun trackSignInSuccess() {
        firebaseTracking.trackEvent("signIn_ok")
    }

    /**
     * Manejo de la respuesta del servicio al registrar el usuario.
     */
    private fun onRegistrationError() {
        trackSignInError()
        view.onDialogDismissed()
    }

    /**
     * Manejo de la respuesta del servicio al registrar el usuario.
     */
    private fun onRegistrationSuccess() {
        // The loading state is dismissed before navigating to completion.
        view.onDialogDismissed()
        trackSignInSuccess()
        view.onRegistrationComplete()
    }
}
