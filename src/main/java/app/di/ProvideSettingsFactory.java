package app.di;

import app.repository.TicketRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideSettingsFactory {
  /**
   * Builds the TicketRepository from the API service via
   * RepositoryModule.provideShoppingRepository.
   */
  public static TicketRepository provideSettings(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideShoppingRepository(apiService));
  }
}
