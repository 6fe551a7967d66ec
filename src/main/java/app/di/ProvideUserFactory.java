package app.di;

import app.domain.CouponRepository;
import app.network.ApiService;

public final class ProvideUserFactory implements qc.a_2<CouponRepository> {
  /**
   * Builds the CouponRepository from the API service via RepositoryModule.provideCoupon.
   */
  public static CouponRepository provideUser(RepositoryModule instance, ApiService apiService) {
    return pc.b_2.c(instance.provideCoupon(apiService));
  }
}
