package app.di;

import app.domain.SessionRepository;
import app.preferences.EncryptedPreferences;
import serialization.UserSessionJson;

public final class ProvideSessionFactory implements qc.a_2<SessionRepository> {
  /**
   * Builds the SessionRepository from the encrypted preferences and session JSON via
   * RepositoryModule.provideSession.
   */
  public static SessionRepository provideSession(RepositoryModule instance,
      EncryptedPreferences encryptedPreferences, UserSessionJson userSessionJson) {
    return pc.b_2.c(instance.provideSession(encryptedPreferences, userSessionJson));
  }
}
