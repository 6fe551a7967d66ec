package app.di;

import app.domain.AppUpdateRepository;

public final class ProvideStorageFactory implements qc.a_2<AppUpdateRepository> {
  /**
   * Builds the AppUpdateRepository from RepositoryModule.provideAppUpdateRepository, without
   * dependencies.
   */
  public static AppUpdateRepository provideStorage(RepositoryModule instance) {
    return pc.b_2.c(instance.provideAppUpdateRepository());
  }
}
