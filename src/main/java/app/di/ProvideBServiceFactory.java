package app.di;

import app.domain.BService;
import app.network.ApiService;

public final class ProvideBServiceFactory implements qc.a_2<BService> {
  /**
   * Builds the BService from the API service via RepositoryModule.provideBService.
   */
  public static BService provideBService(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideBService(apiService));
  }
}
