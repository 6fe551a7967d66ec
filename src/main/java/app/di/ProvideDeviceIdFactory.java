/*
 * Supplies the String returned by AppModule.getAppName for the given Context, rejecting null with
 * NullPointerException.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ProvideDeviceIdFactory {
  public static String provideDeviceId(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getAppName(context));
  }
}
