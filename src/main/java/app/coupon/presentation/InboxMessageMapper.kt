/*
 * Converts a Marketing Cloud inbox message into a NotificationItem field by field; url is the
 * "deeplink" custom key, null when the keys map is null or lacks it.
 */
package app.coupon.presentation

import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import app.model.NotificationItem

object InboxMessageMapper {

    fun map(message: InboxMessage): NotificationItem =
        NotificationItem(
            id = message.id(),
            date = message.sendDateUtc(),
            title = message.title(),
            message = message.alert(),
            url = message.customKeys()?.get("deeplink"),
            isRead = message.read()
        )

}
