/*
 * Contract for a progress display that is shown in a Context and then dismissed.
 */
package app.ui.progress

import android.content.Context

interface LoadingIndicator {
    fun show(context: Context)
    fun dismiss()
}
