/*
 * Stand-in for the Marketing Cloud SDK's inbox (the SDK can't be had): messages kept in memory,
 * newest first, with their read state. Nothing arrives by push: a run or test adds messages with
 * addMessage.
 */
package com.salesforce.marketingcloud.messages.inbox

import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudSdk

class InboxMessageManager internal constructor() {
    private val inbox = mutableListOf<InboxMessage>()

    val messages: List<InboxMessage>
        @Synchronized get() = inbox.sortedByDescending { it.sendDateUtc() }

    val unreadMessageCount: Int
        @Synchronized get() = inbox.count { !it.read() }

    /** Puts [message] in the inbox (replacing one with its id), as a received inbox push would. */
    @Synchronized
    fun addMessage(message: InboxMessage) {
        inbox.removeAll { it.id() == message.id() }
        inbox.add(message)
    }

    @Synchronized
    fun setMessageRead(id: String) {
        val message = inbox.find { it.id() == id }
        if (message == null) MarketingCloudSdk.log(MCLogListener.WARN, "no inbox message $id") else message.read = true
    }

    @Synchronized
    fun deleteMessage(id: String) {
        inbox.removeAll { it.id() == id }
    }
}
