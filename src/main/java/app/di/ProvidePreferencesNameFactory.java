package app.di;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ProvidePreferencesNameFactory {
  /**
   * Supplies the String from NetworkModule.getClientCertPem for the given application.
   */
  public static String providePreferencesName(NetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getClientCertPem(application));
  }
}
