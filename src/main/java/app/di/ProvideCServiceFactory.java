package app.di;

import app.domain.TokenRepository;
import app.network.ApiService;

public final class ProvideCServiceFactory implements qc.a_2<TokenRepository> {
  /**
   * Builds the TokenRepository from the API service via RepositoryModule.provideTokenRepository.
   */
  public static TokenRepository provideCService(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideTokenRepository(apiService));
  }
}
