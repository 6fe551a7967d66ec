/*
 * Supplies the AppUpdateRepository, which RepositoryModule builds with no inputs; a null result
 * raises NullPointerException.
 */
package app.di;

import app.repository.AppUpdateRepository;

import dagger.internal.Preconditions;

public final class ProvideStorageFactory {
  public static AppUpdateRepository provideStorage(RepositoryModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppUpdateRepository());
  }
}
