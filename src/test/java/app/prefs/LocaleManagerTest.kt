/*
 * Checks how LocaleManager picks the app's language. With no stored choice it follows the default
 * locale; once setLanguage is called, that choice drives getLocale, the onSpanish branch and the
 * Accept-Language header that LanguageInterceptor puts on requests. init must run with the
 * Robolectric application before each test, and the default locale is restored after each one,
 * since the tests change it.
 */
package app.prefs

import app.network.interceptors.LanguageInterceptor
import backend.BackendServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleManagerTest {
    /**
     * This is read once when the test instance is created, before any test changes the default, so
     * restore puts back the device's own locale.
     */
    private val deviceLocale = Locale.getDefault()

    @Before
    fun init() = LocaleManager.init(RuntimeEnvironment.getApplication())

    @After
    fun restore() = Locale.setDefault(deviceLocale)

    /**
     * Turns the two-branch onSpanish callback into a code: whichever lambda LocaleManager runs
     * sets answer.
     */
    private fun chosen(): String {
        var answer = ""
        LocaleManager.onSpanish({ answer = "es" }, { answer = "ca" })
        return answer
    }

    @Test
    fun `without a choice a Spanish device stays Spanish and any other becomes Catalan`() {
        // A Spanish locale with a country other than Spain still counts as Spanish, and getLocale
        // returns it unchanged, country included.
        Locale.setDefault(Locale("es", "MX"))
        assertEquals(Locale("es", "MX") to "es", LocaleManager.getLocale() to chosen())
        // English is neither choice, so the app falls back to Catalan with the country ES.
        Locale.setDefault(Locale.ENGLISH)
        assertEquals(Locale("ca", "ES") to "ca", LocaleManager.getLocale() to chosen())
    }

    @Test
    fun `the chosen language is used and sent to the server as Accept-Language`() {
        val sent = mutableListOf<String?>()
        val client = OkHttpClient.Builder().addInterceptor(LanguageInterceptor())
            .addNetworkInterceptor { chain -> sent.add(chain.request().header("Accept-Language")); chain.proceed(chain.request()) }
            .build()
        val url = BackendServer.start() + "v1/public/provinces"
        try {
            for (language in listOf("es", "ca")) {
                LocaleManager.setLanguage(language)
                // The locale for a chosen language is built with the country ES for both choices.
                assertEquals(Locale(language, "ES") to language, LocaleManager.getLocale() to chosen())
                client.newCall(Request.Builder().url(url).build()).execute().close()
            }
        } finally {
            BackendServer.stop()
        }
        // One header per request, in call order, shows that the interceptor reads the language
        // afresh on each call.
        assertEquals(listOf("es", "ca"), sent)
    }
}
