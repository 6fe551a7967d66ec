/*
 * Asks the repository to send a password recovery email to email, which must be set before fetch
 * runs.
 */
package app.usecase4

import app.base.Interactor
import app.repository.UserRepository

class RequestPasswordResetUseCase constructor(
    private val userRepository: UserRepository
) :
    Interactor<Unit>() {
    lateinit var email: String
    override suspend fun fetch() = userRepository.sendPasswordRecoveryEmail(email)
}
