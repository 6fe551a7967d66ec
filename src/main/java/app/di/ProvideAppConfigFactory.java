package app.di;

import android.app.Application;

import app.tls.PinnedSslContext;

import dagger.internal.Preconditions;

public final class ProvideAppConfigFactory {
  /**
   * The three String arguments are forwarded positionally to provideSslHandler; mixing their order
   * still compiles.
   */
  public static PinnedSslContext provideAppConfig(NetworkModule instance, Application application,
      String clientCertP12, String clientCertP12Password, String clientCertPem) {
    return Preconditions.checkNotNullFromProvides(instance.provideSslHandler(application, clientCertP12, clientCertP12Password, clientCertPem));
  }
}
