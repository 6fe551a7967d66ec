/*
 * Wraps a Repository as an Interactor whose fetch returns the repository's load result.
 */
package data.repository

import app.base.Interactor
import app.repository.Repository

class RepositoryLoader(private val repository: Repository) : Interactor<Any>() {
    override suspend fun fetch(): Any? {
        return repository.load()
    }
}
