/*
 * Stand-in for the Marketing Cloud SDK's inbox message (the SDK can't be had): a message as the
 * app's InboxMessageMapper reads it, with its read state.
 */
package com.salesforce.marketingcloud.messages.inbox

import java.util.Date

class InboxMessage @JvmOverloads constructor(
    private val id: String,
    private val title: String?,
    private val alert: String?,
    private val sendDateUtc: Date = Date(),
    private val customKeys: Map<String, String> = emptyMap(),
    internal var read: Boolean = false
) {
    fun id() = id
    fun title() = title
    fun alert() = alert
    fun sendDateUtc() = sendDateUtc
    fun customKeys() = customKeys
    fun read() = read

    override fun toString() = "InboxMessage(id=$id, title=$title, read=$read)"
}
