/*
 * Stand-in for the Marketing Cloud SDK's notification manager (the SDK can't be had). It shows no
 * notification: it holds the app's options and listener so that a caller can ask what a push of a
 * message would do (notificationIntent) through the app's own callbacks.
 */
package com.salesforce.marketingcloud.notifications

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.os.Build

class NotificationManager internal constructor(private val options: NotificationCustomizationOptions?) {
    private var shouldShowListener: ShouldShowNotificationListener? = null

    fun interface ShouldShowNotificationListener {
        fun shouldShowNotification(message: NotificationMessage): Boolean
    }

    fun setShouldShowNotificationListener(listener: ShouldShowNotificationListener?) {
        shouldShowListener = listener
    }

    /** The launch intent of [message] from the app's provider, or null when the app's listener hides it or no provider is set. */
    fun notificationIntent(context: Context, message: NotificationMessage): PendingIntent? =
        if (shouldShowListener?.shouldShowNotification(message) == false) null
        else options?.launchIntentProvider?.launchIntent(context, message)

    /** The channel [message] would go to: the app's choice, else the default channel. */
    fun notificationChannel(context: Context, message: NotificationMessage): String =
        options?.channelIdProvider?.channelId(context, message) ?: createDefaultNotificationChannel(context)

    companion object {
        const val DEFAULT_CHANNEL_ID = "marketing_cloud_default"

        /** Creates (once) the default channel and returns its id. */
        @JvmStatic
        fun createDefaultNotificationChannel(context: Context): String {
            if (Build.VERSION.SDK_INT >= 26) {
                val system = context.getSystemService(android.app.NotificationManager::class.java)
                if (system.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                    system.createNotificationChannel(NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing", android.app.NotificationManager.IMPORTANCE_DEFAULT))
                }
            }
            return DEFAULT_CHANNEL_ID
        }
    }
}
