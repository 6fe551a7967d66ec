/*
 * Stand-in for the Marketing Cloud SDK's push message (the SDK can't be had): what a notification
 * carries, with the custom keys (e.g. "deeplink") the app reads.
 */
package com.salesforce.marketingcloud.notifications

class NotificationMessage(
    val id: String,
    val title: String?,
    val alert: String?,
    private val keys: Map<String, String> = emptyMap()
) {
    fun customKeys(): Map<String, String> = keys

    override fun toString() = "NotificationMessage(id=$id, title=$title, alert=$alert, customKeys=$keys)"
}
