/*
 * String helpers for stripping accents, checking for an http or https prefix, and converting HTML
 * to Spanned.
 */
package app.util.ui

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.text.Normalizer

private val diacriticsPattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()

fun String.removeAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(diacriticsPattern, "")

fun String.isHttpUrl(): Boolean = (this.startsWith("https://") || this.startsWith("http://"))

@Suppress("DEPRECATION")
fun String.toSpanned(): Spanned {
    // On API 24 and above the flagged overload is used, and older versions fall back to the
    // single-argument call.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}
