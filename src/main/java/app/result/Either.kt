/*
 * A two-case result that holds either a Left or a Right value. The left and right accessors throw
 * NoSuchElementException when called on the other case, so check isLeft or isRight first.
 */
package app.result

import java.util.NoSuchElementException

sealed class Either<out L, out R> {
    data class Left<out L>(val value: L) : Either<L, Nothing>()
    data class Right<out R>(val value: R) : Either<Nothing, R>()

    val left: L
        get() {
            return when (this) {
                is Right -> throw NoSuchElementException()
                is Left -> value
            }
        }

    val right: R
        get() {
            return when (this) {
                is Right -> value
                is Left -> throw NoSuchElementException()
            }
        }

    val isLeft: Boolean
        get() {
            return when (this) {
                is Left -> true
                is Right -> false
            }
        }

    val isRight: Boolean
        get() {
            return when (this) {
                is Left -> false
                is Right -> true
            }
        }
}
