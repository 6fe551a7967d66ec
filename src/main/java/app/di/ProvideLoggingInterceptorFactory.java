package app.di;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ProvideLoggingInterceptorFactory implements qc.a_2<HttpLoggingInterceptor> {
  /**
   * Supplies the HttpLoggingInterceptor from NetworkModule.provideLoggingInterceptor, without
   * dependencies.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    return pc.b_2.c(instance.provideLoggingInterceptor());
  }
}
