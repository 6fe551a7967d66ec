/*
 * Persists the user session as JSON in encrypted preferences under one fixed key, which loading,
 * saving and clearing all share.
 */
package app.data.remote

import android.util.Log
import app.model2.UserSession
import app.preferences.EncryptedPreferences
import app.repository.SessionRepository
import app.result.Either
import app.result.ErrorKind
import serialization.UserSessionJson

class UserSessionRepository(
    private val dataStore: EncryptedPreferences,
    private val userSessionSerializer: UserSessionJson
): SessionRepository {
    /**
     * The decoded session may be null, and it is still returned as Right.
     */
    override fun loadSession(): Either<ErrorKind, UserSession?> {
        val sessionString = dataStore.getString(KEY_USER_SESSION)
        return Either.Right(userSessionSerializer.fromJson(sessionString))
    }

    override fun clearSession(): Either<ErrorKind, Unit> {
        Log.i("SESSION", "clear session")
        dataStore.remove(KEY_USER_SESSION)
        return Either.Right(Unit)
    }

    /**
     * This is a read-modify-write. The zip code is set on the loaded session and the whole session
     * is saved again. When no session is stored the call does nothing, so it never creates one.
     */
    override fun saveZipCode(zipCode: String) {
        val sessionResult = loadSession()
        if (sessionResult.isLeft) return
        val session = sessionResult.right ?: return
        session.zipCode = zipCode
        saveSession(session)
    }

    override fun saveSession(session: UserSession) {
        Log.i("SESSION", "save session")
        dataStore.putString(KEY_USER_SESSION, userSessionSerializer.toJson(session))
    }

    companion object {
        private const val KEY_USER_SESSION = "key.user.session"
    }
}
