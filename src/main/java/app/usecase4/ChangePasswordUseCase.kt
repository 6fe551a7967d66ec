/*
 * Changes the user's password through the repository. changePassword must be set before fetch
 * runs, or the lateinit access throws.
 */
package app.usecase4

import app.base.Interactor
import app.model2.ChangePassword
import app.repository.UserRepository

class ChangePasswordUseCase constructor(
    private val repository: UserRepository
) :
    Interactor<Unit>() {

    lateinit var changePassword: ChangePassword
    override suspend fun fetch() = repository.changePassword(changePassword)
}
