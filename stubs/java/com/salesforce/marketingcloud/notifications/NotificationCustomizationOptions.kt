/*
 * Stand-in for the Marketing Cloud SDK's notification options (the SDK can't be had): the small
 * icon and the app's callbacks that build a message's launch intent and pick its channel.
 */
package com.salesforce.marketingcloud.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.annotation.DrawableRes

class NotificationCustomizationOptions private constructor(
    @DrawableRes val smallIconResId: Int,
    val launchIntentProvider: LaunchIntentProvider?,
    val channelIdProvider: ChannelIdProvider?
) {
    fun interface LaunchIntentProvider {
        fun launchIntent(context: Context, message: NotificationMessage): PendingIntent?
    }

    fun interface ChannelIdProvider {
        fun channelId(context: Context, message: NotificationMessage): String
    }

    companion object {
        @JvmStatic
        fun create(@DrawableRes smallIconResId: Int) = NotificationCustomizationOptions(smallIconResId, null, null)

        @JvmStatic
        fun create(
            @DrawableRes smallIconResId: Int,
            launchIntentProvider: LaunchIntentProvider?,
            channelIdProvider: ChannelIdProvider?
        ) = NotificationCustomizationOptions(smallIconResId, launchIntentProvider, channelIdProvider)
    }
}
