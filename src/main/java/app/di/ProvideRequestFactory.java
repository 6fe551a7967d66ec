package app.di;

import app.domain.SessionRepository;
import app.network.interceptors.AuthHeaderInterceptor;

public final class ProvideRequestFactory implements qc.a_2<AuthHeaderInterceptor> {
  /**
   * Builds the AuthHeaderInterceptor from the session repository via
   * NetworkModule.provideAuthInterceptor.
   */
  public static AuthHeaderInterceptor provideRequest(NetworkModule instance,
      SessionRepository sessionRepository) {
    return pc.b_2.c(instance.provideAuthInterceptor(sessionRepository));
  }
}
