/*
 * Supplies the String that NetworkModule.getClientCertP12Password returns for the Application; a
 * null value raises NullPointerException instead of being injected.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ProvideClientCertP12PasswordFactory {
  public static String provideClientCertP12Password(NetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getClientCertP12Password(application));
  }
}
