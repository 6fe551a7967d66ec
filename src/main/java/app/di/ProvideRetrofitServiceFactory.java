/*
 * Supplies the ApiService that NetworkModule.provideApiService builds from Retrofit; the lettered
 * service factories and several repository factories take it.
 */
package app.di;

import app.network.ApiService;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ProvideRetrofitServiceFactory {
  public static ApiService provideRetrofitService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(retrofit));
  }
}
