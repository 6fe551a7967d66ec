package app.di;

import android.app.Application;

public final class ProvideApiKeyFactory implements qc.a_2<String> {
  /**
   * Supplies the String from NetworkModule.getClientCertP12Password for the given application.
   */
  public static String provideApiKey(NetworkModule instance, Application application) {
    return pc.b_2.c(instance.getClientCertP12Password(application));
  }
}
