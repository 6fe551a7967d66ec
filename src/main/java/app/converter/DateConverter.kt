package app.converter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The profile's birthday as the API sends it: yyyy-MM-dd. Unreadable text gives null.
 */
class DateConverter {

    private fun format() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun convert(date: String?): Date? = date?.let { runCatching { format().parse(it) }.getOrNull() }

    fun toJson(date: Date?): String? = date?.let { format().format(it) }
}
