package app.di;

import app.domain.AService;
import app.network.ApiService;

public final class ProvideAServiceFactory implements qc.a_2<AService> {
  /**
   * Builds the AService from the API service via RepositoryModule.provideAService.
   */
  public static AService provideAService(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideAService(apiService));
  }
}
