/*
 * Binds Tracker to a FirebaseTracker built from the context and the singleton session repository;
 * it is unscoped, so each injection creates a new tracker.
 */
package app.di

import analytics.FirebaseTracker
import analytics.Tracker
import android.content.Context
import dagger.Module
import dagger.Provides
import app.repository.SessionRepository

@Module
class SessionServiceModule {

    @Provides
    fun provideTracker(
        context: Context,
        sessionRepository: SessionRepository
    ): Tracker {
        return FirebaseTracker(context, sessionRepository)
    }
}
