/*
 * Copies the old and new passwords unchanged into the API request.
 */
package app.mapper

import app.model2.ChangePassword
import com.dalretix.casaametller.data.api.request.ChangePasswordRequest

fun ChangePassword.toChangePasswordRequest() = ChangePasswordRequest(
    oldPassword = oldPassword,
    newPassword = newPassword
)
