package app.di;

import android.app.Application;

public final class ProvideBaseUrlFactory implements qc.a_2<String> {
  /**
   * Supplies the String from NetworkModule.getClientCertP12 for the given application.
   */
  public static String provideBaseUrl(NetworkModule instance, Application application) {
    return pc.b_2.c(instance.getClientCertP12(application));
  }
}
