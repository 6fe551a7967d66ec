package app.di

import app.data.remote.AccountRepository
import app.network.APIService
import app.preferences.EncryptedPreferences
import app.preferences.PreferenceStore
import auth.HttpAuthHeaderFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import repository.AppUpdateRepository
import app.data.remote.ConfigRepository
import repository.CouponRepository
import repository.FavouriteShopRepository
import app.data.remote.NewsRepository
import app.data.remote.NpsRepository
import app.data.remote.ProductOpinionRepository
import app.data.remote.ProductRepository
import app.data.remote.PromotionRepository
import app.data.remote.RewardRepository
import repository.SessionRepository
import app.data.remote.ShoppingRepository
import repository.TokenRepository
import repository.UserRepository
import serialization.FavouriteShopJson
import serialization.UserSessionJson

@Module
class RepositoryModule {

    /**
     * Bound to the UserRepository type; callers must inject UserRepository, not AccountRepository.
     */
    @Provides
    fun provideAccountRepository(
            apiMo2o: APIService,
            httpAuthHeaderFactory: HttpAuthHeaderFactory
    ): UserRepository {
        return AccountRepository(apiMo2o, httpAuthHeaderFactory)
    }

    @Provides
    fun provideConfigRepository(
        apiMo2o: APIService
    ): ConfigRepository {
        return app.data.remote.ConfigRepository(apiMo2o)
    }

    @Provides
    fun provideNewsRepository(
        apiMo2o: APIService
    ): NewsRepository {
        return app.data.remote.NewsRepository(apiMo2o)
    }

    @Provides
    fun provideNpsRepository(
        apiMo2o: APIService,
    ): NpsRepository {
        return app.data.remote.NpsRepository(apiMo2o)
    }

    @Provides
    fun provideCouponRepository(
        apiMo2o: APIService
    ): CouponRepository {
        // The full name is required: CouponRepository alone means the imported repository type,
        // not this app.data.remote class.
        return app.data.remote.CouponRepository(apiMo2o)
    }

    /**
     * TokenRepository is served by HomepageRepository; injecting TokenRepository yields this
     * instance.
     */
    @Provides
    fun provideHomepageRepository(
        apiMo2o: APIService
    ): TokenRepository {
        return app.data.remote.HomepageRepository(apiMo2o)
    }

    /**
     * Favourite shops use the PreferenceStore, while the session uses EncryptedPreferences.
     */
    @Provides
    fun provideFavouriteShopRepository(
        apiMo2o: APIService,
        dataStore: PreferenceStore,
        favouriteShopSerializer: FavouriteShopJson
    ): FavouriteShopRepository {
        // The full name separates this class from the imported repository.FavouriteShopRepository
        // return type.
        return app.data.remote.FavouriteShopRepository(apiMo2o, dataStore, favouriteShopSerializer)
    }

    @Provides
    fun providePromotionRepository(
        apiMo2o: APIService
    ): PromotionRepository {
        return app.data.remote.PromotionRepository(apiMo2o)
    }

    @Provides
    fun provideRewardRepository(
        apiMo2o: APIService
    ): RewardRepository {
        return app.data.remote.RewardRepository(apiMo2o)
    }

    @Provides
    fun provideProductOpinionRepository(
        apiMo2o: APIService
    ): ProductOpinionRepository {
        return app.data.remote.ProductOpinionRepository(apiMo2o)
    }

    @Provides
    fun provideProductRepository(
        apiMo2o: APIService,
    ): ProductRepository {
        return app.data.remote.ProductRepository(apiMo2o)
    }

    @Provides
    fun provideShoppingRepository(
        apiMo2o: APIService
    ): ShoppingRepository {
        return app.data.remote.ShoppingRepository(apiMo2o)
    }

    /**
     * Singleton, so both interceptors and the tracker share one session repository instance.
     */
    @Provides
    @Singleton
    fun provideUserSessionRepository(
        dataStore: EncryptedPreferences,
        userSessionSerializer: UserSessionJson
    ): SessionRepository {
        // The full name is needed because SessionRepository comes from the repository package.
        return app.data.remote.UserSessionRepository(dataStore, userSessionSerializer)
    }

    /**
     * Singleton: one AppUpdateRepository for the whole component.
     */
    @Provides
    @Singleton
    fun provideAppUpdateRepository(): AppUpdateRepository {
        // The full name separates this class from the imported repository.AppUpdateRepository.
        return app.data.remote.AppUpdateRepository()
    }
}
