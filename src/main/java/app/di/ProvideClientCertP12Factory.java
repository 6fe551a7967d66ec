/*
 * Supplies the String that NetworkModule.getClientCertP12 returns for the Application, rejecting
 * null with NullPointerException.
 */
package app.di;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ProvideClientCertP12Factory {
  public static String provideClientCertP12(NetworkModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getClientCertP12(application));
  }
}
