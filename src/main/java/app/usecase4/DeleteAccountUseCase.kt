/*
 * Deletes the account via UserRepository.deleteAccount and returns that result unchanged.
 */
package app.usecase4

import app.base.Interactor
import app.repository.UserRepository

class DeleteAccountUseCase constructor(
    private val userRepository: UserRepository
) :
    Interactor<Unit>() {
    override suspend fun fetch() = userRepository.deleteAccount()
}
