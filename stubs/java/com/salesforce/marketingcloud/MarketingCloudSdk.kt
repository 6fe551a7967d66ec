/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which can't be had: only the members the app
 * calls, written from its callers. It keeps the inbox, registration and push token in memory, hands
 * the SDK to its listeners once init ran, and sends and receives no pushes.
 */
package com.salesforce.marketingcloud

import android.content.Context
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.registration.RegistrationManager

class MarketingCloudSdk private constructor(val marketingCloudConfig: MarketingCloudConfig) {
    val pushMessageManager = PushMessageManager()
    val notificationManager = NotificationManager(marketingCloudConfig.notificationCustomizationOptions)
    val registrationManager = RegistrationManager()
    val inboxMessageManager = InboxMessageManager()

    fun interface InitializationListener {
        fun complete(status: InitializationStatus)
    }

    fun interface WhenReadyListener {
        fun ready(sdk: MarketingCloudSdk)
    }

    companion object {
        private var instance: MarketingCloudSdk? = null
        private val waiting = mutableListOf<WhenReadyListener>()
        private var logLevel = MCLogListener.WARN
        private var logListener: MCLogListener? = null

        @JvmStatic
        fun setLogLevel(level: Int) {
            logLevel = level
        }

        @JvmStatic
        fun setLogListener(listener: MCLogListener?) {
            logListener = listener
        }

        internal fun log(level: Int, message: String) {
            if (level >= logLevel) logListener?.out(level, "MarketingCloudSdk", message, null)
        }

        /** The SDK once init ran, else null. */
        @JvmStatic
        fun getInstance(): MarketingCloudSdk? = instance

        /** Each init starts a fresh SDK (empty inbox, new push token), reports SUCCESS, then serves waiting listeners. */
        @JvmStatic
        @Synchronized
        fun init(context: Context, config: MarketingCloudConfig, listener: InitializationListener) {
            val sdk = MarketingCloudSdk(config)
            instance = sdk
            log(MCLogListener.INFO, "init for application ${config.applicationId} (stand-in, no pushes)")
            listener.complete(InitializationStatus(InitializationStatus.Status.SUCCESS, null))
            val ready = waiting.toList()
            waiting.clear()
            ready.forEach { it.ready(sdk) }
        }

        /** Calls [listener] with the SDK at once when init ran, else right after init. */
        @JvmStatic
        @Synchronized
        fun requestSdk(listener: WhenReadyListener) {
            instance?.let { listener.ready(it) } ?: waiting.add(listener)
        }
    }
}
