/*
 * Stand-in for the Marketing Cloud SDK's push manager (the SDK can't be had): it hands the push
 * token the app sends to its backend, made up at init since no push service is reached.
 */
package com.salesforce.marketingcloud.messages.push

import java.util.UUID

class PushMessageManager internal constructor() {
    var pushToken: String? = "stand-in-" + UUID.randomUUID()
}
