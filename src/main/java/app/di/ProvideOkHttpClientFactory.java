/*
 * Supplies the OkHttpClient that heads the network chain: its client feeds ProvideRetrofitFactory,
 * whose Retrofit feeds ProvideRetrofitServiceFactory, whose ApiService in turn feeds the
 * repository and service factories.
 */
package app.di;

import android.app.Application;

import app.network.interceptors.AuthHeaderInterceptor;
import app.network.interceptors.ExpiredTokenInterceptor;
import app.tls.PinnedSslContext;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

public final class ProvideOkHttpClientFactory {
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Application application,
      PinnedSslContext pinnedSslContext, ExpiredTokenInterceptor expiredTokenInterceptor,
      AuthHeaderInterceptor authHeaderInterceptor, HttpLoggingInterceptor httpLoggingInterceptor,
      int cacheSize, int cacheControl) {
    // All seven inputs pass unchanged and in this order to NetworkModule.provideOkHttpClient, the
    // two ints included; a null client raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(application, pinnedSslContext, expiredTokenInterceptor, authHeaderInterceptor, httpLoggingInterceptor, cacheSize, cacheControl));
  }
}
