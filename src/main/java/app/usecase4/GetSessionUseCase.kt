/*
 * Loads the stored session, which may be null, from the session repository and returns it
 * unchanged.
 */
package app.usecase4

import app.base.Interactor
import app.model2.UserSession
import app.repository.SessionRepository

class GetSessionUseCase constructor(
    private val sessionRepository: SessionRepository
) :
    Interactor<UserSession?>() {
    override suspend fun fetch() = sessionRepository.loadSession()
}
