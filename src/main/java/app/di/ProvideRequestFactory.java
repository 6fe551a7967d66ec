/*
 * Supplies the AuthHeaderInterceptor that ProvideOkHttpClientFactory takes alongside the
 * ExpiredTokenInterceptor; both are built from a SessionRepository, and a null interceptor raises
 * NullPointerException.
 */
package app.di;

import app.repository.SessionRepository;
import app.network.interceptors.AuthHeaderInterceptor;

import dagger.internal.Preconditions;

public final class ProvideRequestFactory {
  /**
   * Builds the AuthHeaderInterceptor from the session repository via
   * NetworkModule.provideAuthHeaderInterceptor.
   */
  public static AuthHeaderInterceptor provideRequest(NetworkModule instance,
      SessionRepository sessionRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthHeaderInterceptor(sessionRepository));
  }
}
