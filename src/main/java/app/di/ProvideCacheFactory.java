package app.di;

import android.content.Context;

import app.preferences.PreferenceStore;

public final class ProvideCacheFactory implements qc.a_2<PreferenceStore> {
  /**
   * Builds the PreferenceStore via AppModule.provideDataStore with the string and context.
   */
  public static PreferenceStore provideCache(AppModule instance, String string, Context context) {
    return pc.b_2.c(instance.provideDataStore(string, context));
  }
}
