package app.di;

public final class ProvideTokenFactory implements qc.a_2<String> {
  /**
   * Supplies the String from AppModule.getPushToken, passed through pc.b_2.c.
   */
  public static String provideToken(AppModule instance) {
    return pc.b_2.c(instance.getPushToken());
  }
}
