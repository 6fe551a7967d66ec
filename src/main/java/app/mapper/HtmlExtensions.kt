/*
 * Parses HTML into Spanned text, using FROM_HTML_MODE_LEGACY from API 24 and the deprecated
 * overload before that.
 */
package app.mapper

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.toSpanned(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}
