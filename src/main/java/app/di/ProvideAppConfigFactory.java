package app.di;

import android.app.Application;

import app.tls.PinnedSslContext;

public final class ProvideAppConfigFactory implements qc.a_2<PinnedSslContext> {
  /**
   * The three String arguments are forwarded positionally to provideSslHandler; mixing their order
   * still compiles.
   */
  public static PinnedSslContext provideAppConfig(NetworkModule instance, Application application,
      String clientCertP12, String clientCertP12Password, String clientCertPem) {
    return pc.b_2.c(instance.provideSslHandler(application, clientCertP12, clientCertP12Password, clientCertPem));
  }
}
