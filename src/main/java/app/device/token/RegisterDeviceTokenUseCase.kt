package app.device.token

import app.base.Interactor
import app.repository.TokenRepository

/**
 * The token is fixed at construction, so every fetch registers that same token.
 */
class RegisterDeviceTokenUseCase(
    private val repository: TokenRepository,
    private val deviceToken: String
) : Interactor() {
    override suspend fun fetch() = repository.registerDeviceToken(deviceToken)
}
