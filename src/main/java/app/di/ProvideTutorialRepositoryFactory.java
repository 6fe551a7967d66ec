/*
 * Static helper that builds the tutorial repository through the module from the API service,
 * throwing a NullPointerException when the module returns null.
 */
package app.di;

import app.repository.TutorialRepository;
import app.network.ApiService;

import dagger.internal.Preconditions;

public final class ProvideTutorialRepositoryFactory {
  /**
   * Builds the TutorialRepository from the API service via
   * RepositoryModule.provideConfigRepository.
   */
  public static TutorialRepository provideTutorialRepository(RepositoryModule instance,
      ApiService apiService) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(apiService));
  }
}
