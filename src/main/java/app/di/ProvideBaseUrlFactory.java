package app.di;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ProvideBaseUrlFactory {
  /**
   * Supplies the String from NetworkModule.getClientCertP12 for the given application.
   */
  public static String provideBaseUrl(NetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getClientCertP12(application));
  }
}
