package app.di;

import app.repository.PromotionRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

/**
 * Builds the PromotionRepository from RepositoryModule.providePromotionRepository, then passes
 * it through Preconditions.checkNotNullFromProvides.
 */
public final class ProvideHeaderFactory {
  public static PromotionRepository provideHeader(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.providePromotionRepository(apiService));
  }
}
