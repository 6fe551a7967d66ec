/*
 * Sends updatedProfile to the repository; it must be set before fetch runs or the lateinit access
 * throws.
 */
package app.usecase4

import app.base.Interactor
import app.model2.UpdatedProfile
import app.repository.UserRepository

class UpdateProfileUseCase constructor(
    private val repository: UserRepository
) :
    Interactor<Unit>() {
    lateinit var updatedProfile: UpdatedProfile
    override suspend fun fetch() = repository.updateProfile(updatedProfile)
}
