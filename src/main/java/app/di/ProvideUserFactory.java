package app.di;

import app.repository.CouponRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideUserFactory {
  /**
   * Builds the CouponRepository from the API service via RepositoryModule.provideRewardRepository.
   */
  public static CouponRepository provideUser(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideRewardRepository(apiService));
  }
}
