/*
 * Supplies a Context by asking AppModule.getApplicationContext for the Application's context; a
 * null result raises NullPointerException.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

public final class ProvideContextFactory {
  public static Context provideContext(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.getApplicationContext(application));
  }
}
