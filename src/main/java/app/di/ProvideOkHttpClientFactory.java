package app.di;

import android.app.Application;

import app.network.interceptors.AuthHeaderInterceptor;
import app.network.interceptors.ExpiredTokenInterceptor;
import app.tls.PinnedSslContext;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideOkHttpClientFactory implements qc.a_2<OkHttpClient> {
  /**
   * Forwards all arguments to NetworkModule.provideOkHttpClient in the same order; the two
   * trailing ints go through unchanged, so swapping cacheSize and cacheControl still compiles.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Application application,
      PinnedSslContext pinnedSslContext, ExpiredTokenInterceptor expiredTokenInterceptor,
      AuthHeaderInterceptor authHeaderInterceptor, HttpLoggingInterceptor httpLoggingInterceptor,
      int cacheSize, int cacheControl) {
    return pc.b_2.c(instance.provideOkHttpClient(application, pinnedSslContext, expiredTokenInterceptor, authHeaderInterceptor, httpLoggingInterceptor, cacheSize, cacheControl));
  }
}
