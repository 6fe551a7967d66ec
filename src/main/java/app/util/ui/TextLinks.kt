/*
 * Extension helpers that make links in a TextView tappable or restyle them. Phone numbers are
 * linkified with a tel: scheme, and LinkMovementMethod routes taps to clickable spans.
 * styleLinksWithoutUnderline swaps each existing span for one that draws without an underline
 * while keeping its range and its click behaviour.
 */
package app.util.ui

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.View
import android.widget.TextView

fun TextView.enableLinkMovement() {
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.addPhoneLinks() {
    Linkify.addLinks(this, Patterns.PHONE, "tel:")
}

fun TextView.styleLinksWithoutUnderline() {
    val spannedString: SpannableString = SpannableString(this.text)
    // Each span's start and end are read in the setSpan arguments before removeSpan, because a
    // removed span no longer reports its position.
    spannedString.getSpans(0, spannedString.length, URLSpan::class.java).forEach { span ->
        spannedString.setSpan(
            object : URLSpan((span as URLSpan).url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            spannedString.getSpanStart(span),
            spannedString.getSpanEnd(span),
            0,
        )
        spannedString.removeSpan(span)
    }
    // URLSpan extends ClickableSpan, so this pass also finds the replacements from the first pass
    // and wraps them again, passing clicks on to the replaced span.
    spannedString.getSpans(0, spannedString.length, ClickableSpan::class.java).forEach { clickableSpan ->
        spannedString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickableSpan.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            },
            spannedString.getSpanStart(clickableSpan),
            spannedString.getSpanEnd(clickableSpan),
            0,
        )
        spannedString.removeSpan(clickableSpan)
    }

    this.text = spannedString
}

fun TextView.setHtmlWithLinks(htmlText: String) {
    text = htmlText.toSpanned()
    movementMethod = LinkMovementMethod.getInstance()
}
