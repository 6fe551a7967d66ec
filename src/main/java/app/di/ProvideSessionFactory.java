/*
 * Supplies the SessionRepository that ProvideCacheStoreFactory, ProvideRequestFactory and
 * ProvideImageLoaderFactory each take as input, for the two token interceptors and the Tracker. A
 * null repository raises NullPointerException.
 */
package app.di;

import app.repository.SessionRepository;
import app.preferences.EncryptedPreferences;
import serialization.UserSessionJson;

import dagger.internal.Preconditions;

public final class ProvideSessionFactory {
  /**
   * Builds the SessionRepository from the encrypted preferences and session JSON via
   * RepositoryModule.provideUserSessionRepository.
   */
  public static SessionRepository provideSession(RepositoryModule instance,
      EncryptedPreferences encryptedPreferences, UserSessionJson userSessionJson) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSessionRepository(encryptedPreferences, userSessionJson));
  }
}
