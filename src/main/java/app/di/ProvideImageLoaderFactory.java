package app.di;

import android.content.Context;

import analytics.Tracker;

import app.domain.SessionRepository;

public final class ProvideImageLoaderFactory implements qc.a_2<Tracker> {
  /**
   * Builds the Tracker from the context and session repository via
   * SessionServiceModule.provideTracker.
   */
  public static Tracker provideImageLoader(SessionServiceModule instance, Context context,
      SessionRepository sessionRepository) {
    return pc.b_2.c(instance.provideTracker(context, sessionRepository));
  }
}
