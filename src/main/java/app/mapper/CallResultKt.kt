/*
 * Runs a Retrofit Call synchronously and turns the outcome into an Either: Right holds the
 * transformed body, Unit or a list on success. Left holds an ErrorKind from ErrorMapper for a
 * non-2xx status or any thrown exception. execute() blocks the calling thread, and a Call can be
 * executed only once.
 */
package app.mapper

import app.prefs.ErrorMapper
import app.result.Either
import app.result.ErrorKind
import retrofit2.Call

fun <T, R> Call<T>.executeAndTransform(
    transform: (T) -> R,
    errorFactory: ErrorMapper = ErrorMapper()
): Either<ErrorKind, R> {
    return try {
        val response = execute()
        if (response.isSuccessful) {
            // A 204 has no body: it succeeds with Unit, which Interactor reports through
            // onSuccessIgnoreResponse only.
            @Suppress("UNCHECKED_CAST")
            if (response.code() == 204) return Either.Right(Unit as R)

            // Any other successful response with no body throws here, and the catch turns that into a
            // Left.
            val body = response.body()!!
            // An exception thrown inside transform is also caught below and mapped like a network
            // failure.
            val transformedBody = transform(body)
            Either.Right(transformedBody)
        } else {
            val errorKind = errorFactory.mapHttpError(response.code(), response.errorBody())
            Either.Left(errorKind)
        }
    } catch (e: Exception) {
        // Catching Exception covers I/O failures, a body that failed to convert and the null-body
        // case; an Error still propagates.
        val errorKind = errorFactory.mapException(e)
        Either.Left(errorKind)
    }
}

/**
 * The body is never read here, so both a 200 with no body and a 204 give Right(Unit).
 */
fun <T> Call<T>.executeUnit(errorFactory: ErrorMapper = ErrorMapper()): Either<ErrorKind, Unit> {
    return try {
        val response = execute()
        if (response.isSuccessful) Either.Right(Unit)
        else Either.Left(errorFactory.mapHttpError(response.code(), response.errorBody()))
    } catch (e: Exception) {
        Either.Left(errorFactory.mapException(e))
    }
}

fun <T, R> Call<T>.executeAndTransformList(
    transform: (T) -> List<R>,
    errorFactory: ErrorMapper = ErrorMapper()
): Either<ErrorKind, List<R>> {
    return try {
        val response = execute()
        if (response.isSuccessful) {
            // A 204 yields an empty list rather than Unit, so list callers always receive a List
            // on success.
            if (response.code() == 204) return Either.Right(emptyList<R>())
            val body = response.body()!!
            val transformedBody = transform(body)
            Either.Right(transformedBody)
        } else {
            val errorKind = errorFactory.mapHttpError(response.code(), response.errorBody())
            Either.Left(errorKind)
        }
    } catch (e: Exception) {
        val errorKind = errorFactory.mapException(e)
        Either.Left(errorKind)
    }
}

/**
 * Same as executeUnit, except that failing responses go through mapJsonError instead of
 * mapHttpError.
 */
fun <T> Call<T>.executeUnitWithBodyError(errorFactory: ErrorMapper = ErrorMapper()): Either<ErrorKind, Unit> {
    return try {
        val response = execute()
        if (response.isSuccessful) Either.Right(Unit)
        else Either.Left(errorFactory.mapJsonError(response.code(), response.errorBody()))
    } catch (e: Exception) {
        Either.Left(errorFactory.mapException(e))
    }
}
