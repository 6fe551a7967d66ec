/*
 * Asks the Nps repository for its getNeedNps flag and returns the Boolean result unchanged.
 */
package app.domain.nps

import app.base.Interactor
import app.repository.NpsRepository
import app.result.Either
import app.result.ErrorKind

class GetNeedNpsInteractor(
    private val repository: NpsRepository
) : Interactor<Boolean>() {

    override suspend fun fetch(): Either<ErrorKind, Boolean> = repository.getNeedNps()
}
