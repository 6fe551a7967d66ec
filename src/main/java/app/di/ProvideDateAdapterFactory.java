/*
 * Supplies the DateAdapter from NetworkModule.provideDateAdapter, which ProvideRetrofitFactory
 * passes with the OkHttpClient into provideRetrofit.
 */
package app.di;

import com.dalretix.casaametller.data.api.adapter.DateAdapter;

import dagger.internal.Preconditions;

public final class ProvideDateAdapterFactory {
  public static DateAdapter provideDateAdapter(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateAdapter());
  }
}
