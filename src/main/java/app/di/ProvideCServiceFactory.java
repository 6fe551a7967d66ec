package app.di;

import app.repository.TokenRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideCServiceFactory {
  /**
   * Builds the TokenRepository from the API service via RepositoryModule.provideHomepageRepository.
   */
  public static TokenRepository provideCService(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideHomepageRepository(apiService));
  }
}
