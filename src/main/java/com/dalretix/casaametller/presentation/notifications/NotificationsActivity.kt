/*
 * Shows the user's Marketing Cloud inbox messages as a vertical list. onCreate attaches the
 * presenter, sets up the toolbar and asks the SDK for its inbox messages. The presenter maps and
 * sorts them, then calls back either showNotifications or showEmptyState, with onViewReady and
 * onDialogDismissed around that call to show and hide the loading indicator. Tapping a row marks
 * an unread message read in the SDK and in the local item, refreshes the adapter, and then opens
 * the message's URL if it has one.
 */
package com.dalretix.casaametller.presentation.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.NotificationAdapter
import analytics.PageVisit
import app.util.ui.isHttpUrl
import app.util.ui.setGone
import app.util.ui.setVisible
import app.base2.ViewIds
import app.ui.progress.LoadingIndicator
import app.model.NotificationItem
import com.dalretix.casaametller.R
import com.dalretix.casaametller.presentation.widget.customview.CenteredTitleToolbar
import com.salesforce.marketingcloud.MarketingCloudSdk
import javax.inject.Inject
import webview.WebPageArgs

class NotificationsActivity : Hilt_NotificationsActivity(), NotificationsView {

    @LayoutRes
    override fun getLayoutId() = R.layout.activity_notifications
    override fun getTrackingEvent() = PageVisit("notifications", "notifications")

    @Inject
    lateinit var presenter: NotificationsPresenter

    @Inject
    lateinit var spinnerLoading: LoadingIndicator

    /**
     * Assigned only in showNotifications. The click handler reads it, which works because a row
     * can only be tapped once this adapter has been set on the list.
     */
    lateinit var adapter: NotificationAdapter<NotificationItem>
    private lateinit var notifications: List<NotificationItem>


    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come before requestNotifications, because the SDK callback calls
        // presenter.loadNotifications, which calls back into this view.
        presenter.attachView(this)

        setupToolbar()
        requestNotifications()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onViewDetached()
    }

    override fun onViewReady() {
        // The presenter calls this at the start of loadNotifications, so the spinner stays up
        // while messages are mapped and sorted.
        spinnerLoading.show(this)
    }

    override fun onDialogDismissed() {
        spinnerLoading.dismiss()
    }

    override fun showNotifications(notifications: List<NotificationItem>) {
        // createAdapter returns a NotificationsAdapter typed as the general RecyclerView adapter,
        // so it is cast back to reach updateItems.
        adapter = createAdapter(notifications) as NotificationAdapter<NotificationItem>
        setupRecyclerView()
    }

    /**
     * Reached when the SDK gives null or no messages. Nothing here makes the list visible again.
     */
    override fun showEmptyState() {
        findViewById<RecyclerView>(ViewIds.recyclerNotifications).setGone()
        findViewById<ConstraintLayout>(ViewIds.viewEmptyNotificationsList).setVisible()
    }

    private fun setupToolbar() {
        findViewById<CenteredTitleToolbar>(ViewIds.toolbar).apply {

            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener { finish() }
            setTitle(R.string.notifications_title)
        }
    }

    private fun setupRecyclerView() {

        // The layout manager and adapter are set again on each showNotifications call, so a new
        // list replaces the old adapter.
        findViewById<RecyclerView>(ViewIds.recyclerNotifications)
            .layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerNotifications)
            .adapter = adapter
    }

    private fun createAdapter(list: List<NotificationItem>): RecyclerView.Adapter<RecyclerView.ViewHolder> {

        return NotificationsAdapter(list) { notification ->
            if (!notification.isRead) {
                // The SDK call runs when the SDK is ready, but the local flag below is set at once
                // without waiting for it.
                MarketingCloudSdk.requestSdk { sdk ->
                    sdk.inboxMessageManager.setMessageRead(notification.id)
                }
                // The tapped item is changed inside list, and the same list is pushed back into
                // the adapter so the row redraws as read.
                notification.isRead = true
                notifications = list
                adapter.updateItems(notifications)
            }
            // Items with a null url are only marked read and open nothing.
            notification.url?.let { url ->
                if (url.isHttpUrl()) {
                    navigator.openWebPage(this, WebPageArgs("", url, "url"))
                } else {
                    navigator.openUrl(this, url)
                }
            }
        }
    }

    private fun requestNotifications() {
        MarketingCloudSdk.requestSdk {
            // The messages are passed on as they are, and the presenter handles null or empty
            // input.
            val notifications = it.inboxMessageManager.messages
            presenter.loadNotifications(notifications)
        }
    }

    /** ADAPTER  **/
    class NotificationsAdapter(items: List<NotificationItem>,
                               onClick: (NotificationItem) -> Unit
    ) : NotificationAdapter<NotificationItem>(items, onClick) {

        /**
         * Every row uses the same layout, whatever its position or item.
         */
        override fun getItemLayout(position: Int, item: NotificationItem): Int {
            return R.layout.item_notification
        }

        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder? {
            return ViewHolderFactory.create(view)
        }
    }
}
