/*
 * Supplies the Retrofit that NetworkModule.provideRetrofit builds from the OkHttpClient and
 * DateAdapter; ProvideRetrofitServiceFactory turns it into the ApiService, and a null result
 * raises NullPointerException.
 */
package app.di;

import com.dalretix.casaametller.data.api.adapter.DateAdapter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ProvideRetrofitFactory {
  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      DateAdapter dateAdapter) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(okHttpClient, dateAdapter));
  }
}
