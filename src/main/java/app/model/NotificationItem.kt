/*
 * Holds one notification: a string id, an optional date, title, message and url, and a mutable
 * read flag. Equality and hashing cover all six fields, so marking an item read makes it unequal
 * to an otherwise identical unread item.
 */
package app.model

import java.util.Date

class NotificationItem(
    val id: String,
    val date: Date?,
    val title: String?,
    val message: String?,
    val url: String?,
    var isRead: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationItem) return false

        if (id != other.id) return false
        if (date != other.date) return false
        if (title != other.title) return false
        if (message != other.message) return false
        if (url != other.url) return false
        if (isRead != other.isRead) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields add 0. With every nullable field null and isRead false, the result is
        // id.hashCode()·31^5.
        var result = id.hashCode() * 31
        result = (result + (date?.hashCode() ?: 0)) * 31
        result = (result + (title?.hashCode() ?: 0)) * 31
        result = (result + (message?.hashCode() ?: 0)) * 31
        result = (result + (url?.hashCode() ?: 0)) * 31
        result += if (isRead) 1 else 0
        return result
    }

    override fun toString(): String {
        return "NotificationViewModel(id=$id, date=$date, title=$title, message=$message, url=$url, isRead=$isRead)"
    }
}
