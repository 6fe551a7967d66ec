/*
 * Stores the remote app configuration in a private preferences file and reads it back as an
 * AppConfig. loadConfig falls back per key when a value is absent: the built-in transcoder URL
 * pattern, a radius of 250 and rating off. saveConfig writes all three fields in one edit.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import app.model2.AppConfig

object ConfigStore {
    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: ConfigStore get() = this

    private const val TRANSCODER_URL_KEY: String = "transcoderUrl"
    private const val GEOFENCE_RADIUS_KEY: String = "geofencingRadius"
    private const val RATING_ENABLED_KEY: String = "ratingEnabled"

    private fun preferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("remoteAppConfigPrefs",
                Context.MODE_PRIVATE)
    }

    private fun editor(context: Context): SharedPreferences.Editor {
        return preferences(context).edit()
    }

    /**
     * A file holding only a stored radius yields that radius with the other two defaults.
     */
    fun loadConfig(context: Context): AppConfig {
        return preferences(context).run {
            AppConfig(transcoderUrl = getString(TRANSCODER_URL_KEY,
                    "https://images.transcoder.example/%d/%s/%s/%s") ?: "https://images.transcoder.example/%d/%s/%s/%s",
                    geofencingRadius = getInt(GEOFENCE_RADIUS_KEY,
                            250),
                    ratingEnabled = getBoolean(RATING_ENABLED_KEY,
                            false))
        }
    }

    /**
     * apply() persists the values asynchronously.
     */
    fun saveConfig(context: Context, config: AppConfig) {
        editor(context).run {
            putString(TRANSCODER_URL_KEY, config.transcoderUrl)
            putInt(GEOFENCE_RADIUS_KEY, config.geofencingRadius)
            putBoolean(RATING_ENABLED_KEY, config.ratingEnabled)
            apply()
        }
    }
}
