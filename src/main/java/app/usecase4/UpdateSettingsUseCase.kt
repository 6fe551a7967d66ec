package app.usecase4

import app.base.Interactor
import app.model2.Settings
import app.repository.UserRepository

class UpdateSettingsUseCase constructor(
    private val repository: UserRepository
) :
    Interactor() {
    lateinit var settings: Settings
    /**
     * Requires settings set beforehand; unset lateinit access throws.
     */
    override suspend fun fetch() = repository.updateSettings(settings)
}
