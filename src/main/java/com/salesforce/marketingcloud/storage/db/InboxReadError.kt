/*
 * Private function object that always returns a fixed inbox-read failure message.
 */
package com.salesforce.marketingcloud.storage.db

private object InboxReadError: () -> String {
    override fun invoke(): String = "Failed to read InboxMessage from our local storage."
}
