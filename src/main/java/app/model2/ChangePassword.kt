/*
 * Carries the old and the new password as a mutable data model.
 */
package app.model2

data class ChangePassword(
    var oldPassword: String,
    var newPassword: String
) : DataModel()
