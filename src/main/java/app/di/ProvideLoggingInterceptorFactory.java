/*
 * Supplies the HttpLoggingInterceptor from NetworkModule; ProvideOkHttpClientFactory takes it as
 * an input, and a null interceptor raises NullPointerException.
 */
package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

public final class ProvideLoggingInterceptorFactory {
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingInterceptor());
  }
}
