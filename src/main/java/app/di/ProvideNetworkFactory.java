package app.di;

import app.domain.UserRepository;
import app.network.ApiService;
import app.network.auth.HttpAuthHeaderFactory;

public final class ProvideNetworkFactory implements qc.a_2<UserRepository> {
  /**
   * Builds the UserRepository from the API service and auth header factory via provideUser.
   */
  public static UserRepository provideNetwork(RepositoryModule instance, ApiService apiService,
      HttpAuthHeaderFactory httpAuthHeaderFactory) {
    return pc.b_2.c(instance.provideUser(apiService, httpAuthHeaderFactory));
  }
}
