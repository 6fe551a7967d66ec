package app.coupon.presentation

import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import app.model.NotificationItem

object InboxMessageMapper {

    fun map(message: InboxMessage): NotificationItem =
        NotificationItem(
            id = message.id(),
            dateString = message.sendDateUtc(),
            title = message.title(),
            body = message.alert(),
            deeplink = message.customKeys()?.get("deeplink"),
            isRead = message.read()
        )

}
