package app.di;

import android.content.Context;

public final class ProvideDeviceIdFactory implements qc.a_2<String> {
  /**
   * Supplies the String from AppModule.getAppName for the given context.
   */
  public static String provideDeviceId(AppModule instance, Context context) {
    return pc.b_2.c(instance.getAppName(context));
  }
}
