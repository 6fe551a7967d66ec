package app.di;

import android.app.Application;
import android.content.Context;

public final class ProvideContextFactory implements qc.a_2<Context> {
  /**
   * Supplies the Context from AppModule.getApplicationContext for the given application.
   */
  public static Context provideContext(AppModule instance, Application application) {
    return pc.b_2.c(instance.getApplicationContext(application));
  }
}
