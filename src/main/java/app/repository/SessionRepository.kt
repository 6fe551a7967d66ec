package app.repository

import app.model2.UserSession
import app.result.Either
import app.result.ErrorKind

/**
 * The stored login session; loadSession gives Right(null) when nobody is logged in.
 */
interface SessionRepository {
    fun loadSession(): Either<ErrorKind, UserSession?>
    fun clearSession(): Either<ErrorKind, Unit>
    fun saveZipCode(zipCode: String)
    fun saveSession(session: UserSession)
}
