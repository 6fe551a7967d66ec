package app.device.token

import app.base.Interactor
import app.model2.Homepage
import app.repository.TokenRepository

/**
 * The token is fixed at construction, so every fetch asks for the home page with that same token.
 */
class RegisterDeviceTokenUseCase(
    private val repository: TokenRepository,
    private val deviceToken: String
) : Interactor<Homepage>() {
    override suspend fun fetch() = repository.getHomepage(deviceToken)
}
