/*
 * Registers a new user from userRegister, which must be set before fetch runs or the lateinit
 * access throws.
 */
package app.usecase4

import app.base.Interactor
import app.model2.UserRegister
import app.repository.UserRepository

class RegisterUserUseCase constructor(
    private val repository: UserRepository
) :
    Interactor<Unit>() {
    lateinit var userRegister: UserRegister
    override suspend fun fetch() = repository.register(userRegister)
}
