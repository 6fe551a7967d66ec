/*
 * Supplies the DService by passing the ApiService to RepositoryModule.provideDService; a null
 * result raises NullPointerException.
 */
package app.di;

import app.domain.DService;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideDServiceFactory {
  public static DService provideDService(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideDService(apiService));
  }
}
