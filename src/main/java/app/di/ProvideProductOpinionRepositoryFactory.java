/*
 * Static helper that passes the API service to the module's opinion repository method and returns
 * the result, throwing a NullPointerException when the module returns null.
 */
package app.di;

import app.repository.ProductOpinionRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideProductOpinionRepositoryFactory {
  /**
   * Builds the ProductOpinionRepository from the API service via
   * RepositoryModule.provideProductOpinionRepository.
   */
  public static ProductOpinionRepository provideProductOpinionRepository(RepositoryModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductOpinionRepository(apiService));
  }
}
