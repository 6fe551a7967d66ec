/*
 * These are the callbacks the presenter uses to show a sorted list or the empty layout.
 */
package com.dalretix.casaametller.presentation.notifications

import app.model.NotificationItem
import app.ui.BaseView

interface NotificationsView: BaseView {
    fun showNotifications(notifications: List<NotificationItem>)
    fun showEmptyState()
}
