package app.repository

import app.result.Either
import app.result.ErrorKind

/**
 * A source that loads one value with no input, as RepositoryLoader runs it.
 */
interface Repository<T> {
    fun get(): Either<ErrorKind, T>
}
