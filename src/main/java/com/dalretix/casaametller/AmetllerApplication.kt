/*
 * Starts the Android app and sets up the Salesforce Marketing Cloud SDK so push notifications open
 * the right screen. onCreate initializes the locale, configures the SDK, then initializes the
 * shared preferences. configureMarketingCloud builds the SDK config from string resources and
 * registers companion callbacks: one picks the PendingIntent for each notification, one supplies
 * the channel, one logs the init outcome, and one decides whether a notification is shown. Every
 * PendingIntent uses the same request code and the flags chosen at construction.
 */
package com.dalretix.casaametller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import app.base2.BaseApplication
import app.prefs.AppPrefs
import app.prefs.LocaleManager
import app.util.ui.isHttpUrl
import com.dalretix.casaametller.presentation.home.HomeActivity
import com.dalretix.casaametller.presentation.splash.SplashActivity
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.InitializationStatus.Status
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage

class AmetllerApplication : BaseApplication() {
  /**
   * From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there.
   * Because every notification uses request code 15000, intents that match by action, data and
   * component share one PendingIntent. FLAG_UPDATE_CURRENT makes a new notification replace the
   * extras of that shared PendingIntent.
   */
  private val pendingIntentFlags = if (Build.VERSION.SDK_INT >= 31) {
    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
  } else {
    PendingIntent.FLAG_UPDATE_CURRENT
  }

  override fun onCreate() {
    super.onCreate()

    LocaleManager.init(this)
    configureMarketingCloud()

    AppPrefs.init(this)
  } // onCreate

  private fun configureMarketingCloud() {
    // Set log level and listener.
    MarketingCloudSdk.setLogLevel(MCLogListener.VERBOSE)
    // Verbose SDK logging is routed to Logcat through the SDK's Android listener.
    MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())

    val builder = MarketingCloudConfig.builder()
        .setApplicationId(getString(R.string.mcApplicationId))
        .setAccessToken(getString(R.string.mcAccessToken))
        .setSenderId(getString(R.string.mcFcmSenderId))
        .setMarketingCloudServerUrl(getString(R.string.mcAppEndpoint))
        .setMid(getString(R.string.mcMid))
        .setNotificationCustomizationOptions(
            NotificationCustomizationOptions.create(
                R.drawable.ic_notification
            )
        )
        .setInboxEnabled(true)
        .setAnalyticsEnabled(true)

    // This second call gives the same icon together with the two callbacks, so the SDK can ask
    // this app for each notification's tap intent and channel.
    builder.setNotificationCustomizationOptions(
        NotificationCustomizationOptions.create(
            R.drawable.ic_notification,
            { context, notificationMessage -> createNotificationIntent(this, context, notificationMessage) },
            { context, notificationMessage -> createDefaultNotificationChannel(context, notificationMessage) }
        )
    )

    // The config is built with the application as context; the lambda receives the outcome once
    // initialization finishes.
    MarketingCloudSdk.init(
        this, builder.build(
            this
        )
    ) { initializationStatus -> logInitializationStatus(initializationStatus) }

    // The notification listener is set inside this callback because the callback is where the SDK
    // instance is received.
    MarketingCloudSdk.requestSdk { sdk -> configureNotificationListener(sdk) }
  } // configureMarketingCloud

  companion object {
    private const val NOTIFICATION_REQUEST_CODE = 15000
    private const val TAG = "AmetllerApplication"

    private fun createNotificationIntent(
        app: AmetllerApplication,
        context: Context, notificationMessage: NotificationMessage
    ): PendingIntent {
      // The custom key "deeplink" decides where a tap leads; a missing key gives null.
      val deeplink = notificationMessage.customKeys()["deeplink"]

      // Null or "" opens SplashActivity. A value for which isHttpUrl is false is wrapped in an
      // ACTION_VIEW intent and returned at once. Any other value opens HomeActivity with the link
      // passed on.
      val intent =
          if (deeplink.isNullOrEmpty()) Intent(
              context, SplashActivity::class.java
          ) else if (!deeplink.isHttpUrl()) return PendingIntent.getActivity(
              context,
              NOTIFICATION_REQUEST_CODE,
              Intent(
                  Intent.ACTION_VIEW, Uri.parse(deeplink)
              ),
              app.pendingIntentFlags
          ) else HomeActivity.createIntent(
              context, false, deeplink
          )

      return PendingIntent.getActivity(
          context,
          NOTIFICATION_REQUEST_CODE,
          intent,
          app.pendingIntentFlags
      )
    }

    /**
     * Whatever the message, the notification goes to the SDK's default channel, and that channel's
     * id is returned.
     */
    private fun createDefaultNotificationChannel(
        context: Context,
        notificationMessage: NotificationMessage
    ): String {
      val defaultChannelId = NotificationManager.createDefaultNotificationChannel(context)

      return defaultChannelId
    }

    private fun logInitializationStatus(status: InitializationStatus) {
      // SUCCESS and degraded completion both end in a verbose log. FAILED logs an error with the
      // unrecoverable exception and returns before that. Any other status logs nothing.
      val msg: String = when (status.status()) {
        Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY -> "Marketing Cloud init was completed with degradeawwad funcionality"
        Status.FAILED                                -> {
          Log.e(
              TAG, "Marketing Cloud failed to initialize.  Status: $status",
              status.unrecoverableException()
          )
          return
        }

        Status.SUCCESS                               -> "Marketing Cloud init was successful"
        else                                         -> return
      }

      Log.v(TAG, msg)
    }

    private fun configureNotificationListener(sdk: MarketingCloudSdk) {
      sdk.notificationManager.setShouldShowNotificationListener { notificationMessage ->
        shouldShowNotification(notificationMessage)
      }
    }

    private fun shouldShowNotification(notificationMessage: NotificationMessage): Boolean {
      Log.d(TAG, "Marketing Cloud notification: [Callback] ShouldShowNotification: $notificationMessage")
      // Returning true lets every notification the SDK passes here be displayed; the callback only
      // adds a debug log.
      return true
    }

  } // Companion
} // AmetllerApplication
