/*
 * Static helper that builds the product info repository through the module from the API service,
 * throwing a NullPointerException when the module returns null.
 */
package app.di;

import app.repository.ProductInfoRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideProductInfoRepositoryFactory {
  /**
   * Builds the ProductInfoRepository from the API service via
   * RepositoryModule.provideProductRepository.
   */
  public static ProductInfoRepository provideProductInfoRepository(RepositoryModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideProductRepository(apiService));
  }
}
