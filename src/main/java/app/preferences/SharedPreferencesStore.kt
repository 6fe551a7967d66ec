/*
 * Plain, unencrypted PreferenceStore backed by a SharedPreferences file named
 * "<nameApp>.preferences". Writes go through one shared editor and are applied asynchronously,
 * while reads return defaults for missing keys.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesStore(nameApp: String, context: Context) : PreferenceStore {

    private val fileName = "$nameApp.preferences"

    /**
     * MODE_PRIVATE keeps the file readable only by this app's user id.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    private val editor = preferences.edit()

    override fun remove(key: String) {
        editor.remove(key)
        editor.apply()
    }

    /**
     * A missing key and a stored null both give "".
     */
    override fun getString(key: String): String =
        preferences.getString(key, "") ?: ""

    /**
     * Returns defaultValue only when the key is absent.
     */
    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun putString(key: String, value: String) {
        editor.putString(key, value)
        editor.apply()
    }

    companion object

}
