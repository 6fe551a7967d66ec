package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import app.repository.SessionRepository

/**
 * This interceptor adds the authToken of the stored session to all requests automatically. Requests
 * that already carry an Authorization header are sent unchanged.
 */
class AuthHeaderInterceptor(private val sessionRepository: SessionRepository) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // You can pass [Authorization] as header to skip the automatic addition of AuthToken
        val existingAuthHeader = request.headers["Authorization"]
        // An empty Authorization header counts as absent, so the session token is added.
        if (existingAuthHeader.isNullOrEmpty()) {
            val rb: Request.Builder = request.newBuilder()
            val sessionResult = sessionRepository.loadSession()
            // A failed session load or an empty token still sends the request, only without
            // Authorization.
            if (sessionResult.isRight) {
                val authToken = sessionResult.right?.authToken
                if (!authToken.isNullOrEmpty()) {
                    // The token is sent as stored, with no scheme prefix.
                    rb.addHeader("Authorization", authToken)
                }
            }
            return chain.proceed(rb.build())
        }
        return chain.proceed(request)
    }
}
