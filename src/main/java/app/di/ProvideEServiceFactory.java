/*
 * Supplies the EService by passing the ApiService to RepositoryModule.provideEService; a null
 * result raises NullPointerException.
 */
package app.di;

import app.domain.EService;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideEServiceFactory {
  public static EService provideEService(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideEService(apiService));
  }
}
