package app.usecase4

import app.base.Interactor
import app.repository.UserRepository

/**
 * The token is fixed at construction, so each instance registers only that token.
 */
class RegisterDeviceTokenUseCase constructor(
    private val repository: UserRepository,
    private val deviceToken: String
) :
    Interactor() {
    override suspend fun fetch() = repository.registerDeviceToken(deviceToken)
}
