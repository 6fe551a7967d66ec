/*
 * Reads app update information from Firebase Remote Config and parses one JSON value into an
 * UpdateApp. checkAppVersion starts the fetch and returns at once. The completion listener hands
 * the task to onRemoteConfigFetched, which calls onFinish once, with either the parsed value or a
 * default UpdateApp when the fetch failed.
 */
package app.data.remote

import app.mapper.toAppUpdate
import app.model2.UpdateApp
import app.prefs.LocaleManager
import com.dalretix.casaametller.data.api.response.config.UpdateAppResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.squareup.moshi.Moshi

class AppUpdateRepository : app.repository.AppUpdateRepository {
    override fun checkAppVersion(onFinish: (UpdateApp) -> Unit) {
        val remoteConfig = Firebase.remoteConfig
        // A fetch interval of 60 seconds lets values fetched within the last minute be reused
        // instead of requested again.
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { minimumFetchIntervalInSeconds = 60 })
        Firebase.remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task -> onRemoteConfigFetched(onFinish, remoteConfig, task) }
    }

    private fun onRemoteConfigFetched(
        onFinish: (UpdateApp) -> Unit,
        remoteConfig: FirebaseRemoteConfig,
        task: Task<Boolean>,
    ) {
        val update =
            if (task.isSuccessful) {
                val updateData: String = remoteConfig.getString("android_min_version")
                parseUpdateInfo(updateData)
            } else {
                UpdateApp()
            }
        onFinish(update)
    }

    private fun parseUpdateInfo(updateData: String): UpdateApp {
        val response =
            Moshi
                .Builder()
                .build()
                .adapter(UpdateAppResponse::class.java)
                .fromJson(updateData)
        // When Moshi yields null, as for the JSON literal null, a default UpdateApp is returned.
        // Otherwise the response is converted using the locale current at parse time.
        return response?.toAppUpdate(LocaleManager.locale) ?: UpdateApp()
    }
}
