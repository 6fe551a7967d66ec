/*
 * Supplies app-wide values to Dagger: the Marketing Cloud push token, the app name from resources,
 * a SharedPreferences-backed store named after that app name, the application context and a
 * spinner loading indicator.
 */
package app.di

import android.app.Application
import android.content.Context
import app.preferences.PreferenceStore
import app.preferences.SharedPreferencesStore
import app.ui.progress.LoadingIndicator
import app.ui.progress.SpinnerLoadingIndicator
import com.dalretix.casaametller.R
import com.salesforce.marketingcloud.MarketingCloudSdk
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * As a singleton, the token is read once at first injection and later changes are not seen; an
     * empty string is returned when the SDK instance or its token is null.
     */
    @Provides
    @Singleton
    @Named("pushToken")
    fun getPushToken(): String = MarketingCloudSdk.getInstance()?.pushMessageManager?.pushToken ?: ""

    @Provides
    @Named("appName")
    fun getAppName(context: Context): String {
        return context.getString(R.string.common_appName_caps)
    }

    @Provides
    @Singleton
    fun provideDataStore(@Named("appName") nameApp: String, context: Context): PreferenceStore {
        return SharedPreferencesStore(nameApp, context)
    }

    @Provides
    fun getApplicationContext(context: Application): Context {
        return context.applicationContext
    }

    @Provides
    @Singleton
    fun provideAnalytics(): LoadingIndicator {
        return SpinnerLoadingIndicator()
    }

    companion object

}
