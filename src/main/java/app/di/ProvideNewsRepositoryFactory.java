/*
 * Static helper that builds the news repository through the module from the API service and throws
 * a NullPointerException if the module returns null.
 */
package app.di;

import app.repository.NewsRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideNewsRepositoryFactory {
  /**
   * Builds the NewsRepository from the API service via
   * RepositoryModule.provideNewsRepository.
   */
  public static NewsRepository provideNewsRepository(RepositoryModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewsRepository(apiService));
  }
}
