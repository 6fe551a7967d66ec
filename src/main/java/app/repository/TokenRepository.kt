package app.repository

import app.model2.Homepage
import app.result.Either
import app.result.ErrorKind

/**
 * The home page, asked for with the device's push token.
 */
interface TokenRepository {
    fun getHomepage(deviceToken: String): Either<ErrorKind, Homepage>
}
