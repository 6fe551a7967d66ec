package app.di;

import app.domain.FService;
import app.network.ApiService;

public final class ProvideFServiceFactory implements qc.a_2<FService> {
  /**
   * Builds the FService from the API service via RepositoryModule.provideFService.
   */
  public static FService provideFService(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideFService(apiService));
  }
}
