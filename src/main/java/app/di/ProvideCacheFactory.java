/*
 * Supplies the PreferenceStore that AppModule.provideDataStore builds from a String and a Context;
 * a null store raises NullPointerException.
 */
package app.di;

import android.content.Context;

import app.preferences.PreferenceStore;

import dagger.internal.Preconditions;

public final class ProvideCacheFactory {
  public static PreferenceStore provideCache(AppModule instance, String string, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataStore(string, context));
  }
}
