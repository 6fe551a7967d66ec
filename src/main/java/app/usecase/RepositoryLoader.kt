/*
 * An Interactor whose fetch just returns the result of the repository's get.
 */
package app.usecase

import app.base.Interactor
import app.repository.Repository

class RepositoryLoader<T>(private val repository: Repository<T>) : Interactor<T>() {

    override suspend fun fetch() = repository.get()
}
