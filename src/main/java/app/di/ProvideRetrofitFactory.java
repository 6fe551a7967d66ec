package app.di;

import com.dalretix.casaametller.data.api.adapter.DateAdapter;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements qc.a_2<Retrofit> {
  /**
   * Builds the Retrofit from the OkHttpClient and DateAdapter via NetworkModule.provideRetrofit.
   */
  public static Retrofit provideRetrofit(NetworkModule instance, OkHttpClient okHttpClient,
      DateAdapter dateAdapter) {
    return pc.b_2.c(instance.provideRetrofit(okHttpClient, dateAdapter));
  }
}
