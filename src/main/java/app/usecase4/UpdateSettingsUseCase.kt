/*
 * Saves settings through the repository and returns the resulting Profile. settings must be set
 * before fetch runs.
 */
package app.usecase4

import app.base.Interactor
import app.model2.Profile
import app.model2.Settings
import app.repository.UserRepository

class UpdateSettingsUseCase constructor(
    private val repository: UserRepository
) :
    Interactor<Profile>() {
    lateinit var settings: Settings
    override suspend fun fetch() = repository.updateSettings(settings)
}
