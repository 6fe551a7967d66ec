/*
 * Supplies the FService by passing the ApiService to RepositoryModule.provideFService; a null
 * result raises NullPointerException.
 */
package app.di;

import app.domain.FService;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideFServiceFactory {
  public static FService provideFService(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideFService(apiService));
  }
}
