/*
 * Instance wrapper that forwards locale reads and language changes to LocaleManager.
 */
package app.prefs

class LocaleHelper {

    fun getLocale() = LocaleManager.locale

    fun setLanguage(language: String) {
        LocaleManager.setLanguage(language)
    }
}
