package util

import android.content.Context
import androidx.annotation.StringRes

/**
 * Hands presenters the texts of the screen's context, so they read no resources themselves.
 */
class StringProvider(private val context: Context) {
    fun get(@StringRes id: Int): String = context.getString(id)
}
