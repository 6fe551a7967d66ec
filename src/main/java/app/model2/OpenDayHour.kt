/*
 * Holds a day number and an optional hours range; toString labels it OpenDayHourShop.
 */
package app.model2

import java.io.Serializable

/**
 * Store day hours
 */
data class OpenDayHour(val day: Int, val range: String?) : DataModel(), Serializable {
    override fun toString(): String = "OpenDayHourShop(day=$day, range=$range)"
}
