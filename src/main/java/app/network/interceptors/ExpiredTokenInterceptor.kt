/*
 * Clears the stored session whenever a response comes back with HTTP 401 or 403, then returns that
 * response unchanged so the caller still sees the error.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response
import app.repository.SessionRepository

class ExpiredTokenInterceptor(private val sessionRepository: SessionRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401 || response.code == 403) {  //Expired token
            sessionRepository.clearSession()
        }
        return response
    }

}
