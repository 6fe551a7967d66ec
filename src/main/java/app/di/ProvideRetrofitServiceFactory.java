package app.di;

import app.network.ApiService;

import retrofit2.Retrofit;

public final class ProvideRetrofitServiceFactory implements qc.a_2<ApiService> {
  /**
   * Creates the ApiService from the given Retrofit via NetworkModule.provideApiService.
   */
  public static ApiService provideRetrofitService(NetworkModule instance, Retrofit retrofit) {
    return pc.b_2.c(instance.provideApiService(retrofit));
  }
}
