/*
 * Failure categories produced by ErrorMapper, where only ApiFailure carries details in the form of
 * an ApiError.
 */
package app.result

sealed class ErrorKind {
    class ApiFailure(val error: app.result.ApiError) : ErrorKind()
    object NetworkFailure : ErrorKind()
    object BadRequest : ErrorKind()
    object Unknown : ErrorKind()
}
