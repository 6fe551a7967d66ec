/*
 * Picks Spanish or Catalan from a stored language choice, falls back to the device locale, and
 * applies the result to contexts. init must run before any other member because the store and its
 * editor are lateinit. Any stored or device language other than "es" resolves to Catalan.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

object LocaleManager {

    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    /**
     * With nothing stored, a Spanish device locale is returned unchanged (es_MX stays es_MX) and
     * any other becomes ca_ES. A stored "es" gives es_ES.
     */
    val locale: Locale
        get() {
            val lang = preferences.getString("preferencesLanguage", "")
            if (lang.isNullOrEmpty()) {
                val locale = Locale.getDefault()
                return if (locale.language == "es") {
                    locale
                } else {
                    Locale("ca", "ES")
                }
            } else {
                if (lang == "es") {
                    return Locale("es", "ES")
                }
                return Locale("ca", "ES")
            }
        }

    /** The locale as the screens call it. */
    @JvmName("currentLocale")
    fun getLocale(): Locale = locale

    fun init(context: Context) {
        preferences = context.getSharedPreferences(context.packageName + ".preferences", Context.MODE_PRIVATE)
        editor = preferences.edit()
    }

    fun setLanguage(language: String) {
        editor.putString("preferencesLanguage", language)
        editor.apply()
    }

    /**
     * Follows the same rule as locale, so the callback that runs matches the resolved language.
     */
    fun onLanguage(onSpanish: () -> Unit, onCatalan: () -> Unit) {
        val language = preferences.getString("preferencesLanguage", "") ?: ""
        if (language.isEmpty()) {
            val locale = Locale.getDefault()
            if (locale.language == "es") {
                onSpanish()
                return
            }
            onCatalan()
            return
        } else if (language == "es") {
            onSpanish()
        } else {
            onCatalan()
        }
    }

    fun onSpanish(onSpanish: () -> Unit, onCatalan: () -> Unit) = onLanguage(onSpanish, onCatalan)

    /**
     * Also sets the JVM default locale. On API 24 and later it returns a new context that carries
     * the locale, while older versions change the given context's resources and return that same
     * context.
     */
    fun wrapContext(ctx: Context): Context {
        val locale = locale
        Locale.setDefault(locale)
        val resources = ctx.resources
        val config = Configuration(resources.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale)
            return ctx.createConfigurationContext(config)
        } else {
            config.locale = locale
            @Suppress("DEPRECATION")
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        return ctx
    }
}
