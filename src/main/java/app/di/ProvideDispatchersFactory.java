/*
 * Supplies the LoadingIndicator returned by AppModule.provideAnalytics, which takes no inputs; a
 * null result raises NullPointerException.
 */
package app.di;

import app.ui.progress.LoadingIndicator;

import dagger.internal.Preconditions;

public final class ProvideDispatchersFactory {
  public static LoadingIndicator provideDispatchers(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
