/*
 * Defines two request states, pending and completed.
 */
package app.model2

enum class RequestState {
    PENDING,
    COMPLETED
}
