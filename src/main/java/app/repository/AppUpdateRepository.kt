/*
 * Checks the app version and passes the UpdateApp result to a callback.
 */
package app.repository

import app.model2.UpdateApp

interface AppUpdateRepository {
    fun checkAppVersion(onFinish: (UpdateApp) -> Unit)
}
