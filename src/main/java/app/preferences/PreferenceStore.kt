/*
 * Contract for a small key-value store of strings and booleans, with removal by key.
 */
package app.preferences

interface PreferenceStore {

    fun remove(key: String)

    fun getString(key: String): String

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean)

    fun putString(key: String, value: String)

}
