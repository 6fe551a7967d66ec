/*
 * Supplies the FavouriteShopRepository from three inputs: the ApiService, a PreferenceStore and
 * the FavouriteShopJson. The module's result goes through checkNotNullFromProvides, which throws
 * NullPointerException on a null result instead of handing it on.
 */
package app.di;

import app.repository.FavouriteShopRepository;
import app.network.ApiService;
import app.preferences.PreferenceStore;
import serialization.FavouriteShopJson;

import dagger.internal.Preconditions;

public final class ProvideAuthFactory {
  /**
   * Builds a FavouriteShopRepository from the API service, preference store and JSON via
   * RepositoryModule.provideFavouriteShopRepository.
   */
  public static FavouriteShopRepository provideAuth(RepositoryModule instance,
      ApiService apiService, PreferenceStore preferenceStore, FavouriteShopJson favouriteShopJson) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouriteShopRepository(apiService, preferenceStore, favouriteShopJson));
  }
}
