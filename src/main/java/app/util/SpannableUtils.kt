package app.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes

/**
 * Builds "text bold": text in normalStyle, bold in boldStyle, the whole in textColor (validity
 * dates, "no more coupons until", the conditions link).
 */
class SpannableUtils {

    fun buildSpannableText(
        context: Context,
        text: String,
        bold: String,
        @StyleRes normalStyle: Int,
        @StyleRes boldStyle: Int,
        @ColorInt textColor: Int
    ): Spannable {
        val spannable = SpannableString("$text $bold")
        spannable.setSpan(TextAppearanceSpan(context, normalStyle), 0, text.length + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(TextAppearanceSpan(context, boldStyle), text.length + 1, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(textColor), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
