/*
 * Parses and formats Date values with SimpleDateFormat, creating a new formatter on each call with
 * the default locale and time zone.
 */
package app.util.ui

import java.text.SimpleDateFormat
import java.util.Date

fun String.parseDate(pattern: String): Date {
    val formatter = SimpleDateFormat(pattern)

    // parse throws ParseException when the text does not match the pattern.
    return formatter.parse(this)
}

fun Date.formatTime(): String {
    val formatter = SimpleDateFormat("HH:mm")

    return formatter.format(this)
}

fun Date.formatDate(): String {
    val formatter = SimpleDateFormat("dd/MM/yyyy")

    return formatter.format(this)
}

fun Date.formatIsoDate(): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd")

    return formatter.format(this)
}
