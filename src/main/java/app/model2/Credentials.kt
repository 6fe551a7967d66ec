/*
 * Open class holding a mutable user and password pair.
 */
package app.model2

open class Credentials(
    var user: String,
    var password: String
)
