/*
 * Checks the TextView and String helpers. HTML with links becomes styled text whose links are
 * tappable and not underlined, and dates parse and print in fixed app formats. Web URLs are told
 * apart from other schemes, and accents are stripped.
 */
package app.util.ui

import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextHelpersTest {

    @Test
    fun `html links become tappable spans without underline`() {
        val text = TextView(RuntimeEnvironment.getApplication())
        // Only the anchor becomes a clickable span; the bold tag adds style but no span that the
        // test counts.
        text.setHtmlWithLinks("See <b>the</b> <a href=\"https://shop.example/faq\">FAQ</a>")
        text.styleLinksWithoutUnderline()

        // The markup is gone from the visible text, leaving only its characters.
        assertEquals("See the FAQ", text.text.toString())
        assertTrue(text.movementMethod is LinkMovementMethod)
        val spans = (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java)
        assertEquals(1, spans.size)
        // The single clickable span must cover exactly the anchor's text.
        assertEquals("FAQ", text.text.subSequence((text.text as Spanned).getSpanStart(spans[0]), (text.text as Spanned).getSpanEnd(spans[0])).toString())
        // The paint starts underlined, so the later assert shows that updateDrawState turned the
        // underline off.
        val paint = TextPaint().apply { isUnderlineText = true }
        spans[0].updateDrawState(paint)
        assertFalse(paint.isUnderlineText)
    }

    @Test
    fun `dates are read and written in the app formats`() {
        // Worked example: 5 March 2021 at 08:07 prints as day/month/year, as 24-hour time and as
        // an ISO date.
        val date = "2021-03-05 08:07".parseDate("yyyy-MM-dd HH:mm")
        assertEquals("05/03/2021", date.formatDate())
        assertEquals("08:07", date.formatTime())
        assertEquals("2021-03-05", date.formatIsoDate())
    }

    @Test
    fun `only http and https links count as web urls`() {
        assertTrue("https://shop.example".isHttpUrl())
        assertTrue("http://shop.example".isHttpUrl())
        // A custom scheme is not a web URL even though it contains "://".
        assertFalse("ametllerorigenapp://home".isHttpUrl())
        // Accents are dropped letter by letter: è becomes e and à becomes a.
        assertEquals("cafe i pa", "cafè i pà".removeAccents())
    }
}
