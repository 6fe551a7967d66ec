/*
 * Adds the same User-Agent header to every request passing through the OkHttp chain; the string is
 * built once, when the interceptor is created.
 */
package headers

import android.content.Context
import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app to the server: User-Agent "<package>/<version> (Android <release>)".
 */
class HeaderInterceptor(context: Context) : Interceptor {

    /**
     * If the package info can't be read, the version part is left empty and the header still goes
     * out.
     */
    private val userAgent: String = context.packageName + "/" +
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty() +
        " (Android " + Build.VERSION.RELEASE + ")"

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
