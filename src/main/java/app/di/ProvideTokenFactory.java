package app.di;

import dagger.internal.Preconditions;

public final class ProvideTokenFactory {
  /**
   * Supplies the String from AppModule.getPushToken, passed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static String provideToken(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getPushToken());
  }
}
