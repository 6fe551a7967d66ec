package app.di;

import app.ui.progress.LoadingIndicator;

public final class ProvideDispatchersFactory implements qc.a_2<LoadingIndicator> {
  /**
   * Supplies the LoadingIndicator returned by AppModule.provideAnalytics.
   */
  public static LoadingIndicator provideDispatchers(AppModule instance) {
    return pc.b_2.c(instance.provideAnalytics());
  }
}
