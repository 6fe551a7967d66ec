package app.domain.nps

import app.base.Interactor
import app.model2.SendNps
import app.repository.NpsRepository
import app.result.Either
import app.result.ErrorKind

/**
 * send must run before execute; reading the unset lateinit answer throws.
 */
class SendNpsInteractor(
    private val repository: NpsRepository
) : Interactor<String>() {

    private lateinit var sendNps: SendNps

    fun send(sendNps: SendNps) {
        this.sendNps = sendNps
    }

    override suspend fun fetch(): Either<ErrorKind, String> = repository.sendNps(sendNps)
}
