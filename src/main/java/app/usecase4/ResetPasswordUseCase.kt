/*
 * Resets a password using a token and a new password held in lateinit fields.
 */
package app.usecase4

import app.base.Interactor
import app.repository.UserRepository

class ResetPasswordUseCase constructor(
    private val userRepository: UserRepository
) :
    Interactor<Unit>() {
    lateinit var token: String
    lateinit var newPassword: String
    /**
     * Call this before fetch; otherwise reading either lateinit field in fetch throws.
     */
    fun setResetCredentials(token: String, newPassword: String) {
        this.token = token
        this.newPassword = newPassword
    }

    override suspend fun fetch() = userRepository.resetPassword(token, newPassword)
}
