/*
 * Supplies the AService by passing the ApiService to RepositoryModule.provideAService; a null
 * result raises NullPointerException.
 */
package app.di;

import app.domain.AService;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideAServiceFactory {
  public static AService provideAService(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideAService(apiService));
  }
}
