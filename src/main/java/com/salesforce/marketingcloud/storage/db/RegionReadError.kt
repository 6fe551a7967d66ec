/*
 * Private function object that always returns a fixed region-read failure message.
 */
package com.salesforce.marketingcloud.storage.db

private object RegionReadError : () -> String {
    override fun invoke(): String {
        return "Unable to read region from DB"
    }
}
