/*
 * Receives deep link intents at creation and at redelivery and passes the URI string to the
 * navigator. It then finishes this activity and every activity below it in the task with the same
 * affinity. Intents without data are ignored.
 */
package com.dalretix.casaametller.presentation.home

import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import app.navigation2.Navigator

class DeeplinkActivity : HiltDeeplinkActivity() {

    @Inject lateinit var navigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleDeeplink(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleDeeplink(intent)
    }

    private fun handleDeeplink(intent: Intent?) {
        val deeplink = intent?.data ?: return

        navigator.openDeeplink(deeplink.toString(), this, false)

        finishAffinity()
    }
}
