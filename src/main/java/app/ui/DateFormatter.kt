/*
 * Turns dates into text: date and time in the default locale's short style, or a fixed
 * day/month/year form.
 */
package app.ui

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class DateFormatter {
	fun formatDateTime(date: Date): String {
		val formatter: DateFormat = DateFormat.getDateTimeInstance(
				DateFormat.SHORT, DateFormat.SHORT)
		return formatter.format(date)
	}

	fun formatShortDate(date: Date): String {
		return SimpleDateFormat("dd/MM/yyyy").format(date)
	}

	companion object
}
