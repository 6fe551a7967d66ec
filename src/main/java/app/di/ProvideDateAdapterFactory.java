package app.di;

import com.dalretix.casaametller.data.api.adapter.DateAdapter;

public final class ProvideDateAdapterFactory implements qc.a_2<DateAdapter> {
  /**
   * Supplies the DateAdapter from NetworkModule.provideDateAdapter, without dependencies.
   */
  public static DateAdapter provideDateAdapter(NetworkModule instance) {
    return pc.b_2.c(instance.provideDateAdapter());
  }
}
