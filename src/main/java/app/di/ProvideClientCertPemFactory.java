/*
 * Supplies the String that NetworkModule.getClientCertPem returns for the Application, raising
 * NullPointerException if that String is null.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ProvideClientCertPemFactory {
  public static String provideClientCertPem(NetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getClientCertPem(application));
  }
}
