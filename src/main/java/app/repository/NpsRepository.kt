/*
 * Asks whether the survey is due and sends an answer, getting back a String.
 */
package app.repository

import app.model2.SendNps
import app.result.Either
import app.result.ErrorKind

/**
 * The satisfaction (NPS) survey.
 */
interface NpsRepository {
    fun getNeedNps(): Either<ErrorKind, Boolean>
    fun sendNps(sendNps: SendNps): Either<ErrorKind, String>
}
