package app.di;

import app.domain.GService;
import app.network.ApiService;

public final class ProvideGServiceFactory implements qc.a_2<GService> {
  /**
   * Builds the GService from the API service via RepositoryModule.provideGService.
   */
  public static GService provideGService(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideGService(apiService));
  }
}
