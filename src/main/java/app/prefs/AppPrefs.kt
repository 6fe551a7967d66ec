/*
 * Keeps app flags in a private shared-preferences file, and init must run before any flag is used
 * because the store is lateinit. Each flag is saved under its enum constant name, and a missing
 * key reads as null rather than false.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

object AppPrefs {

    lateinit var sharedPreferences: SharedPreferences

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("AMETLLER_APP", Context.MODE_PRIVATE)
    }

    private enum class BooleanPref {
        STORAGE_PERM_ASKED
        ;

        fun get(): Boolean? = if (sharedPreferences.contains(this.name)) sharedPreferences.getBoolean(this.name, false) else null

        /**
         * Passing null removes the key, so the next read returns null again.
         */
        fun set(value: Boolean?) {
            if (value != null) sharedPreferences.edit().putBoolean(this.name, value).apply()
            else clear()
        }

        fun clear() {
            sharedPreferences.edit().remove(this.name).apply()
        }
    }

    /**
     *  Normal preferences
     */
    var storagePermAsked: Boolean?
        get() = BooleanPref.STORAGE_PERM_ASKED.get()
        set(value) = BooleanPref.STORAGE_PERM_ASKED.set(value)
}
