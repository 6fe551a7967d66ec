/*
 * Maps SDK inbox messages to NotificationItems, sorts them newest first and gives them to the
 * view, with the loading indicator shown for the whole call.
 */
package com.dalretix.casaametller.presentation.notifications

import app.coupon.presentation.InboxMessageMapper
import app.model.NotificationItem
import app.ui.BasePresenter
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import javax.inject.Inject

class NotificationsPresenter @Inject constructor() : BasePresenter<NotificationsView>() {

    override fun onViewAttached() {
    }

    fun onViewDetached() {

    }

    fun loadNotifications(list: List<InboxMessage>?) {
        view.onViewReady()
        // A null list and an empty list both lead to the empty state. Both branches are wrapped by
        // onViewReady and onDialogDismissed.
        if (list.isNullOrEmpty()) {
            view.showEmptyState()
        } else {
            list.map { InboxMessageMapper.map(it) }
                .sortedWith(NotificationComparator())
                .also { view.showNotifications(it) }
        }
        view.onDialogDismissed()
    }

    class NotificationComparator: Comparator<NotificationItem> {
        override fun compare(first: NotificationItem, second: NotificationItem): Int {
            // The arguments are swapped to give descending order, for example dates 3, 5 and 4
            // sort as 5, 4, 3.
            return compareValues(second.date, first.date)
        }
    }
}
