/*
 * Holds one date filter option: a label, an optional date and a mutable selected flag, all three
 * of which feed equality and hashing.
 */
package app.model

import java.util.Date

class FilterDateItem(
    val text: String,
    val date: Date?,
    var selected: Boolean
) {


    override fun equals(other: Any?): Boolean {
        return if (other !is FilterDateItem) {
            false
        } else {
            if (this.text != other.text) {
                false
            } else if (this.date != other.date) {
                false
            } else if (this.selected != other.selected) {
                false
            } else {
                true
            }
        }
    }

    override fun hashCode(): Int {
        // Example: with a text hash h, a null date and selected true, the result is (h·31 + 0)·31
        // + 1 = 961h + 1. Flipping selected changes both the hash and equality.
        var result = text.hashCode() * 31
        result = (result + (date?.hashCode() ?: 0)) * 31
        result += if (selected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "FilterDateViewModel(text=$text, date=$date, selected=$selected)"
    }
}
