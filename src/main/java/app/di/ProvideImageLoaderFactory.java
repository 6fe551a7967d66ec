/*
 * Supplies the Tracker that SessionServiceModule.provideTracker builds from a Context and the
 * SessionRepository; a null Tracker raises NullPointerException before anything receives it.
 */
package app.di;

import android.content.Context;

import analytics.Tracker;

import app.repository.SessionRepository;

import dagger.internal.Preconditions;

public final class ProvideImageLoaderFactory {
  public static Tracker provideImageLoader(SessionServiceModule instance, Context context,
      SessionRepository sessionRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker(context, sessionRepository));
  }
}
