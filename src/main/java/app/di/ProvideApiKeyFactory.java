package app.di;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ProvideApiKeyFactory {
  /**
   * Supplies the String from NetworkModule.getClientCertP12Password for the given application.
   */
  public static String provideApiKey(NetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getClientCertP12Password(application));
  }
}
