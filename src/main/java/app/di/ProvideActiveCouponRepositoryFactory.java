/*
 * Static helper that hands the API service to the repository module and returns the repository it
 * builds, throwing a NullPointerException if the module returns null.
 */
package app.di;

import app.repository.ActiveCouponRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideActiveCouponRepositoryFactory {
  /**
   * Builds the ActiveCouponRepository from the API service via
   * RepositoryModule.provideCouponRepository.
   */
  public static ActiveCouponRepository provideActiveCouponRepository(RepositoryModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideCouponRepository(apiService));
  }
}
