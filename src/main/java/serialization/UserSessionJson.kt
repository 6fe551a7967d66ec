/*
 * Maps UserSession to and from JSON the same way: a UserSessionDto is copied from the model and
 * written by Gson, or filled by Gson and turned back into a UserSession, with keys taken from the
 * DTO field names.
 */
package serialization

import com.google.gson.Gson
import app.model2.UserSession

class UserSessionJson {

    private val gson = Gson()

    fun toJson(userSession: UserSession): String {
        val favShopToSerialize = UserSessionDto.fromUserSession(userSession)
        return gson.toJson(favShopToSerialize)
    }

    fun fromJson(serializedUserSession: String?): UserSession? {
        // Null or empty text yields null before Gson runs, and a null result from Gson also gives
        // null.
        if (serializedUserSession == null || serializedUserSession.isEmpty()) return null
        return gson.fromJson(serializedUserSession, UserSessionDto::class.java)?.toUserSession()
    }

    class UserSessionDto(
            private val userId: String,
            private val appUser: String,
            private val authToken: String,
            private val zipCode: String?) {

        fun toUserSession(): UserSession {
            return UserSession(userId, appUser, authToken, zipCode)
        }

        companion object {

            fun fromUserSession(userSession: UserSession): UserSessionDto {
                return UserSessionDto(
                        userId = userSession.userId,
                        appUser = userSession.appUser,
                        authToken = userSession.authToken,
                        zipCode = userSession.zipCode
                )
            }
        }
    }
}
