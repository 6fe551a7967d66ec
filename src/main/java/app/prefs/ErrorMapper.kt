/*
 * Turns failed HTTP responses and thrown exceptions into ErrorKind values. mapHttpError reads the
 * error body as a JSON list of server errors, while mapJsonError reads it as an object with a
 * message field. Both send 401 and 403 to BadRequest and any code they do not list to Unknown.
 * Parse failures fall back to an empty ApiError instead of propagating. The mapping methods are
 * open, so a subclass can override them.
 */
package app.prefs

import app.result.ApiError
import app.result.ErrorKind
import com.dalretix.casaametller.data.api.response.error.ServerError
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.ResponseBody
import org.json.JSONObject
import java.net.SocketTimeoutException
import java.net.UnknownHostException

open class ErrorMapper {

    private fun parseServerErrors(responseBody: ResponseBody?): ApiError {
        try {
            // A null body skips this block and returns an empty ApiError. body.string() consumes
            // the body, so it can be read only once.
            responseBody?.let { body ->
                val serverErrors =
                    Moshi.Builder()
                        .build()
                        .adapter<MutableList<ServerError>>(Types.newParameterizedType(MutableList::class.java, ServerError::class.java))
                        .fromJson(body.string())

                // Every message gets a line break after it, so messages "A" and "B" build
                // "A\nB\n", which is cut to "A\nB" below.
                var errorMessage = StringBuilder()
                val codes = mutableListOf<Int>()
                serverErrors?.forEach { e ->
                    errorMessage.append(e.message)
                    errorMessage.append("\n")
                    codes.add(e.code)
                }

                // Drop the trailing line break
                val apiError = ApiError(codes, errorMessage.toString().substringBeforeLast("\n"))

                return apiError
            }
        } catch (ignored: Exception) {
        }
        return ApiError()
    }

    private fun parseMessage(responseBody: ResponseBody?): ApiError {
        try {
            val jsonObject = responseBody?.let { body -> JSONObject(body.string()) }

            // A null body, invalid JSON or a missing message field throws here, and the catch
            // turns that into an empty ApiError.
            return ApiError(message = jsonObject?.getString("message") as String)
        } catch (ignored: Exception) {
        }
        return ApiError()
    }

    open fun mapHttpError(code: Int, errorBody: ResponseBody?): ErrorKind {
        return when (code) {
            400 -> ErrorKind.ApiFailure(parseServerErrors(errorBody))
            401, 403 -> ErrorKind.BadRequest
            404 -> ErrorKind.ApiFailure(parseServerErrors(errorBody))
            409 -> ErrorKind.ApiFailure(parseServerErrors(errorBody))
            else -> ErrorKind.Unknown
        }
    }

    open fun mapJsonError(code: Int, errorBody: ResponseBody?): ErrorKind {
        return when (code) {
            400 -> ErrorKind.ApiFailure(parseMessage(errorBody))
            401, 403 -> ErrorKind.BadRequest
            404 -> ErrorKind.ApiFailure(parseMessage(errorBody))
            409 -> ErrorKind.ApiFailure(parseMessage(errorBody))
            else -> ErrorKind.Unknown
        }
    }

    /**
     * Only unresolved hosts and socket timeouts count as network failures, so a ConnectException,
     * for example, maps to Unknown.
     */
    open fun mapException(exception: Exception): ErrorKind =
        when (exception) {
            is UnknownHostException, is SocketTimeoutException -> ErrorKind.NetworkFailure
            else -> ErrorKind.Unknown
        }
}
