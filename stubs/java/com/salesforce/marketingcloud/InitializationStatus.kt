/*
 * Stand-in for the Marketing Cloud SDK's init result (the SDK can't be had); the stand-in's init
 * always reports SUCCESS.
 */
package com.salesforce.marketingcloud

class InitializationStatus(private val status: Status, private val unrecoverableException: Throwable?) {
    enum class Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    fun status() = status

    fun unrecoverableException() = unrecoverableException

    override fun toString() = "InitializationStatus(status=$status)"
}
