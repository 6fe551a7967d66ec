/*
 * Converts the update-config response into an UpdateApp, taking each text from its es or cat field
 * and using empty text when a text is missing; mustUpdate defaults to false.
 */
package app.mapper

import app.model2.UpdateApp
import app.model2.VersionNumber
import com.dalretix.casaametller.data.api.response.config.UpdateAppResponse
import java.util.Locale

private fun UpdateAppResponse.LanguageUpdate.pickLanguage(currentLocale: Locale): String {
    // Locale.language holds only the language code, so es_ES and es_MX both pick es, and every
    // other language picks cat.
    val isSpanish = currentLocale.language == "es"
    return if (isSpanish) {
        this@pickLanguage.es
    } else {
        this@pickLanguage.cat
    }
}

fun UpdateAppResponse.toAppUpdate(locale: Locale): UpdateApp {
    return UpdateApp(
        title?.pickLanguage(locale) ?: "",
        description?.pickLanguage(locale) ?: "",
        accept?.pickLanguage(locale) ?: "",
        cancel?.pickLanguage(locale) ?: "",
        link?.pickLanguage(locale) ?: "",
        mustUpdate ?: false,
        VersionNumber(version ?: ""),
        VersionNumber("22.1.1")
    )
}
