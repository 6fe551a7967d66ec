/*
 * Builds the PinnedSslContext through NetworkModule.provideSslHandler from the application and the
 * client certificate's PEM, P12 and password values.
 */
package app.di;

import android.app.Application;

import app.tls.PinnedSslContext;

import dagger.internal.Preconditions;

public final class ProvideSslHandlerFactory {
  public static PinnedSslContext provideSslHandler(NetworkModule instance, Application application,
      String clientCertPem, String clientCertP12, String clientCertP12Password) {
    // A null return from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideSslHandler(application, clientCertPem, clientCertP12, clientCertP12Password));
  }
}
