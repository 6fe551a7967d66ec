package app.util.ui

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Uses the default locale and time zone. Throws ParseException when the string does not match the
 * pattern.
 */
fun parseDate(date: String, pattern: String): Date {
    val formatter = SimpleDateFormat(pattern)

    return formatter.parse(date)
}

fun formatTime(date: Date): String {
    val formatter = SimpleDateFormat("HH:mm")

    return formatter.format(date)
}

fun formatDate(date: Date): String {
    val formatter = SimpleDateFormat("dd/MM/yyyy")

    return formatter.format(date)
}

fun formatIsoDate(date: Date): String {
    val formatter = SimpleDateFormat("yyyy-MM-dd")

    return formatter.format(date)
}
