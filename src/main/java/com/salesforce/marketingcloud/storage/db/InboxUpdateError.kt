/*
 * Private function object that always returns a fixed inbox-update failure message.
 */
package com.salesforce.marketingcloud.storage.db

private object InboxUpdateError : () -> String {
    override fun invoke(): String = "Unable to create ContentValues for InboxMessage.  Update failed"
}
