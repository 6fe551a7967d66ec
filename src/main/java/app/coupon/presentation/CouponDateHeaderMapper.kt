/*
 * Builds a date filter header whose label is "Desde", a space, then date.formatDate(), paired with
 * the same date and a false flag.
 */
package app.coupon.presentation

import app.model.FilterDateItem
import app.util.ui.formatDate
import java.util.Date

class CouponDateHeaderMapper {
    fun map(date: Date): FilterDateItem {
        return FilterDateItem(
            buildString {
                append("Desde")
                append(' ')
                append(date.formatDate())
            },
            date,
            false
        )
    }
}
