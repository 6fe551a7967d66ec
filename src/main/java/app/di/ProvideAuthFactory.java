package app.di;

import app.domain.FavouriteShopRepository;
import app.network.ApiService;
import app.preferences.PreferenceStore;
import serialization.FavouriteShopJson;

public final class ProvideAuthFactory implements qc.a_2<FavouriteShopRepository> {
  /**
   * Builds a FavouriteShopRepository from the API service, preference store and JSON via
   * RepositoryModule.provideFavouriteShop.
   */
  public static FavouriteShopRepository provideAuth(RepositoryModule instance,
      ApiService apiService, PreferenceStore preferenceStore, FavouriteShopJson favouriteShopJson) {
    return pc.b_2.c(instance.provideFavouriteShop(apiService, preferenceStore, favouriteShopJson));
  }
}
