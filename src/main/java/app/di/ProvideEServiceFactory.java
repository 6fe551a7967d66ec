package app.di;

import app.domain.EService;
import app.network.ApiService;

public final class ProvideEServiceFactory implements qc.a_2<EService> {
  /**
   * Builds the EService from the API service via RepositoryModule.provideEService.
   */
  public static EService provideEService(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideEService(apiService));
  }
}
