/*
 * Supplies the GService by passing the ApiService to RepositoryModule.provideGService; a null
 * result raises NullPointerException.
 */
package app.di;

import app.domain.GService;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideGServiceFactory {
  public static GService provideGService(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideGService(apiService));
  }
}
