/*
 * Binds the repository types the app injects to concrete app.data.remote classes, most of them
 * built from ApiService alone. The favourite-shop repository also takes the PreferenceStore and a
 * JSON serializer, and the session repository takes EncryptedPreferences. Only the session and
 * app-update repositories are singletons; the rest are unscoped, so each injection gets a new
 * instance.
 */
package app.di

import app.data.remote.AccountRepository
import app.network.ApiService
import app.preferences.EncryptedPreferences
import app.preferences.PreferenceStore
import app.http.HttpAuthHeaderFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import app.repository.AppUpdateRepository
import app.data.remote.ConfigRepository
import app.repository.ActiveCouponRepository
import app.repository.FavouriteShopRepository
import app.data.remote.NewsRepository
import app.data.remote.NpsRepository
import app.data.remote.ProductOpinionRepository
import app.data.remote.ProductRepository
import app.data.remote.PromotionRepository
import app.data.remote.RewardRepository
import app.repository.SessionRepository
import app.data.remote.ShoppingRepository
import app.repository.TokenRepository
import app.repository.UserRepository
import serialization.FavouriteShopJson
import serialization.UserSessionJson

@Module
class RepositoryModule {

    /**
     * AccountRepository is exposed as UserRepository and receives HttpAuthHeaderFactory along with
     * the API service.
     */
    @Provides
    fun provideAccountRepository(
            apiMo2o: ApiService,
            httpAuthHeaderFactory: HttpAuthHeaderFactory
    ): UserRepository {
        return AccountRepository(apiMo2o, httpAuthHeaderFactory)
    }

    /**
     * Each repository here that takes only ApiService receives the one created from
     * NetworkModule's Retrofit.
     */
    @Provides
    fun provideConfigRepository(
        apiMo2o: ApiService
    ): ConfigRepository {
        return app.data.remote.ConfigRepository(apiMo2o)
    }

    @Provides
    fun provideNewsRepository(
        apiMo2o: ApiService
    ): NewsRepository {
        return app.data.remote.NewsRepository(apiMo2o)
    }

    @Provides
    fun provideNpsRepository(
        apiMo2o: ApiService,
    ): NpsRepository {
        return app.data.remote.NpsRepository(apiMo2o)
    }

    @Provides
    fun provideCouponRepository(
        apiMo2o: ApiService
    ): ActiveCouponRepository {
        // The full name is required: CouponRepository alone would not name this app.data.remote
        // class.
        return app.data.remote.CouponRepository(apiMo2o)
    }

    /**
     * HomepageRepository is bound to the TokenRepository type, so code that injects
     * TokenRepository gets this class.
     */
    @Provides
    fun provideHomepageRepository(
        apiMo2o: ApiService
    ): TokenRepository {
        return app.data.remote.HomepageRepository(apiMo2o)
    }

    /**
     * Receives the PreferenceStore that AppModule provides as a singleton, which is named after
     * the app-name string.
     */
    @Provides
    fun provideFavouriteShopRepository(
        apiMo2o: ApiService,
        dataStore: PreferenceStore,
        favouriteShopSerializer: FavouriteShopJson
    ): FavouriteShopRepository {
        // The full name separates this class from the imported
        // app.repository.FavouriteShopRepository return type.
        return app.data.remote.FavouriteShopRepository(apiMo2o, dataStore, favouriteShopSerializer)
    }

    @Provides
    fun providePromotionRepository(
        apiMo2o: ApiService
    ): PromotionRepository {
        return app.data.remote.PromotionRepository(apiMo2o)
    }

    @Provides
    fun provideRewardRepository(
        apiMo2o: ApiService
    ): RewardRepository {
        return app.data.remote.RewardRepository(apiMo2o)
    }

    @Provides
    fun provideProductOpinionRepository(
        apiMo2o: ApiService
    ): ProductOpinionRepository {
        return app.data.remote.ProductOpinionRepository(apiMo2o)
    }

    @Provides
    fun provideProductRepository(
        apiMo2o: ApiService,
    ): ProductRepository {
        return app.data.remote.ProductRepository(apiMo2o)
    }

    @Provides
    fun provideShoppingRepository(
        apiMo2o: ApiService
    ): ShoppingRepository {
        return app.data.remote.ShoppingRepository(apiMo2o)
    }

    /**
     * One instance is shared by AuthHeaderInterceptor, ExpiredTokenInterceptor and
     * FirebaseTracker, so a session cleared after a 401 or 403 is the same one the next request
     * reads its auth token from.
     */
    @Provides
    @Singleton
    fun provideUserSessionRepository(
        dataStore: EncryptedPreferences,
        userSessionSerializer: UserSessionJson
    ): SessionRepository {
        // The full name is needed because SessionRepository comes from the app.repository package.
        return app.data.remote.UserSessionRepository(dataStore, userSessionSerializer)
    }

    /**
     * Built with no arguments; the singleton scope keeps a single instance for the component's
     * lifetime.
     */
    @Provides
    @Singleton
    fun provideAppUpdateRepository(): AppUpdateRepository {
        // The full name separates this class from the imported app.repository.AppUpdateRepository.
        return app.data.remote.AppUpdateRepository()
    }
}
