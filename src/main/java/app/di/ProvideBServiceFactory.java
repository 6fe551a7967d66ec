/*
 * Supplies the BService by handing the ApiService to RepositoryModule.provideBService; a null
 * result from the module raises NullPointerException.
 */
package app.di;

import app.domain.BService;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideBServiceFactory {
  public static BService provideBService(RepositoryModule instance, ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideBService(apiService));
  }
}
