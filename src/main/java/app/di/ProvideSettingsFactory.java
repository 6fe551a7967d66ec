package app.di;

import app.domain.SettingsRepository;
import app.network.ApiService;

public final class ProvideSettingsFactory implements qc.a_2<SettingsRepository> {
  /**
   * Builds the SettingsRepository from the API service via RepositoryModule.provideSettings.
   */
  public static SettingsRepository provideSettings(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideSettings(apiService));
  }
}
