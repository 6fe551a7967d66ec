/*
 * Wraps an encrypted SharedPreferences file named after nameApp, reading and writing string
 * values. The master key comes from MasterKeys.getOrCreate in the Android Keystore. Preference
 * keys use AES256_SIV, which is deterministic, so the same key always encrypts the same way and
 * lookups work. Values use AES256_GCM.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class EncryptedPreferences(private val nameApp: String, context: Context) {

    private val fileName = "$nameApp.preferences"

    private val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        fileName,
        masterKeyAlias,
        context,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    /**
     * One editor is reused for every write; apply updates memory at once and writes to disk in the
     * background.
     */
    private val editor = preferences.edit()

    fun remove(key: String) {
        editor.remove(key)
        editor.apply()
    }

    /**
     * Returns "" both for a missing key and for a null stored value.
     */
    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun putString(key: String, value: String) {
        editor.putString(key, value)
        editor.apply()
    }

}
