/*
 * Holds the current password and the new one for a password change.
 */
package com.dalretix.casaametller.data.api.request

data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)
