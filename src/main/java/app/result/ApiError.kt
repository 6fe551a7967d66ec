/*
 * Holds server error codes and a message, and both default to empty.
 */
package app.result

class ApiError(private val codes: MutableList<Int> = mutableListOf(), val message: String = "")
