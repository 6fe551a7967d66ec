/*
 * Adds an Accept-Language header to every outgoing request, set to the language code of
 * LocaleManager's current locale.
 */
package app.network.interceptors

import app.prefs.LocaleManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Used to announce the server the current app Locale
 */
class LanguageInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val rb: Request.Builder = request.newBuilder()

        // addHeader appends instead of replacing, so any Accept-Language the request already has
        // is kept alongside this one.
        rb.addHeader("Accept-Language",LocaleManager.locale.language)

        return chain.proceed(rb.build())
    }
}
