/*
 * Stand-in for the app-rating prompt library that HomeActivity calls as prompt.PromptBuilder, which
 * no registry serves under that name: only the members the app calls, written from its callers. It
 * counts the launches of the screen that starts it, in the app's own preferences, and from the
 * threshold-th launch on hands the prompt to the listener. hide() ends a prompt: with reminders on,
 * the count starts again; with them off, the prompt never comes back.
 */
package prompt

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

class PromptBuilder private constructor() {

    private var threshold = 0
    private var autoShow = false
    private var remindEnabled = false
    private var onPrompt: () -> Unit = {}
    private var preferences: SharedPreferences? = null

    fun setThreshold(threshold: Int) = apply { this.threshold = threshold }

    fun setAutoShow(autoShow: Boolean) = apply { this.autoShow = autoShow }

    fun setRemindEnabled(remindEnabled: Boolean) = apply { this.remindEnabled = remindEnabled }

    fun setOnPromptListener(onPrompt: () -> Unit) = apply { this.onPrompt = onPrompt }

    fun start(activity: Activity) {
        val preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        this.preferences = preferences
        if (preferences.getBoolean(DONE_KEY, false)) return
        val launches = preferences.getInt(LAUNCHES_KEY, 0) + 1
        preferences.edit().putInt(LAUNCHES_KEY, launches).apply()
        if (autoShow && launches >= threshold) onPrompt()
    }

    fun hide() {
        val editor = preferences?.edit() ?: return
        if (remindEnabled) editor.putInt(LAUNCHES_KEY, 0) else editor.putBoolean(DONE_KEY, true)
        editor.apply()
    }

    companion object {
        private const val PREFERENCES = "prompt"
        private const val LAUNCHES_KEY = "launches"
        private const val DONE_KEY = "done"
        private val instance = PromptBuilder()

        fun getInstance(): PromptBuilder = instance
    }
}
