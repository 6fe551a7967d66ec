package app.di;

import app.domain.DService;
import app.network.ApiService;

public final class ProvideDServiceFactory implements qc.a_2<DService> {
  /**
   * Builds the DService from the API service via RepositoryModule.provideDService.
   */
  public static DService provideDService(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideDService(apiService));
  }
}
