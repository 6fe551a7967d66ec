package app.http

import okhttp3.Credentials

/**
 * Builds the Basic Authorization header that the login call sends.
 */
class HttpAuthHeaderFactory {

    fun create(user: String, password: String): String = Credentials.basic(user, password)
}
