package app.di;

import app.repository.NpsRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideNpsRepositoryFactory {
  /**
   * Builds the NpsRepository from the API service via
   * RepositoryModule.provideNpsRepository.
   */
  public static NpsRepository provideNpsRepository(RepositoryModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideNpsRepository(apiService));
  }
}
