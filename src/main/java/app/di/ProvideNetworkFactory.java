package app.di;

import app.repository.UserRepository;
import app.network.ApiService;
import app.http.HttpAuthHeaderFactory;

import dagger.internal.Preconditions;

public final class ProvideNetworkFactory {
  /**
   * Builds the UserRepository from the API service and auth header factory via
   * provideAccountRepository.
   */
  public static UserRepository provideNetwork(RepositoryModule instance, ApiService apiService,
      HttpAuthHeaderFactory httpAuthHeaderFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(apiService, httpAuthHeaderFactory));
  }
}
