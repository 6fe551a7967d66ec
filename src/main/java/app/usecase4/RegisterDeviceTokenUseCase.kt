package app.usecase4

import app.base.Interactor
import app.model2.ItemTutorial
import app.repository.UserRepository

/**
 * The token is fixed at construction, so each instance asks for the tutorials with only that token.
 */
class RegisterDeviceTokenUseCase constructor(
    private val repository: UserRepository,
    private val deviceToken: String
) :
    Interactor<List<ItemTutorial>>() {
    override suspend fun fetch() = repository.getItemTutorials(deviceToken)
}
