/*
 * Builds the ExpiredTokenInterceptor from the SessionRepository via NetworkModule;
 * ProvideOkHttpClientFactory takes it as an input, and a null result raises NullPointerException.
 */
package app.di;

import app.repository.SessionRepository;
import app.network.interceptors.ExpiredTokenInterceptor;

import dagger.internal.Preconditions;

public final class ProvideCacheStoreFactory {
  public static ExpiredTokenInterceptor provideCacheStore(NetworkModule instance,
      SessionRepository sessionRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideExpiredTokenInterceptor(sessionRepository));
  }
}
