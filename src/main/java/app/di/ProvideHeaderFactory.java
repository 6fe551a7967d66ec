package app.di;

import app.domain.HeaderRepository;
import app.network.ApiService;

/**
 * Builds the HeaderRepository from RepositoryModule.provideHeader, then passes it through
 * pc.b_2.c.
 */
public final class ProvideHeaderFactory implements qc.a_2<HeaderRepository> {
  public static HeaderRepository provideHeader(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideHeader(apiService));
  }
}
