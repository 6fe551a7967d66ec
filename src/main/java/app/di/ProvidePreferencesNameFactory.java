package app.di;

import android.app.Application;

public final class ProvidePreferencesNameFactory implements qc.a_2<String> {
  /**
   * Supplies the String from NetworkModule.getClientCertPem for the given application.
   */
  public static String providePreferencesName(NetworkModule instance, Application application) {
    return pc.b_2.c(instance.getClientCertPem(application));
  }
}
