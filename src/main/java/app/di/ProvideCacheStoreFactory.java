package app.di;

import app.domain.SessionRepository;
import app.network.interceptors.ExpiredTokenInterceptor;

public final class ProvideCacheStoreFactory implements qc.a_2<ExpiredTokenInterceptor> {
  /**
   * Builds the ExpiredTokenInterceptor from the session repository via
   * NetworkModule.provideExpiredTokenInterceptor.
   */
  public static ExpiredTokenInterceptor provideCacheStore(NetworkModule instance,
      SessionRepository sessionRepository) {
    return pc.b_2.c(instance.provideExpiredTokenInterceptor(sessionRepository));
  }
}
