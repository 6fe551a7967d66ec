/*
 * Builds the networking stack for dependency injection: timeouts and client certificate strings
 * come from Android resources and feed a PinnedSslContext and an OkHttpClient carrying five
 * interceptors. That client backs a Retrofit instance that converts JSON with Moshi, using Kotlin
 * reflection and a DateAdapter. ApiService is created from that Retrofit, so every endpoint call
 * goes through the same interceptor chain and TLS setup. The two session interceptors depend on
 * SessionRepository, which RepositoryModule provides.
 */
package app.di

import android.app.Application
import app.base2.LoggingConfig
import app.network.ApiService
import app.network.interceptors.AuthHeaderInterceptor
import app.network.interceptors.ExpiredTokenInterceptor
import app.network.interceptors.LanguageInterceptor
import app.tls.PinnedSslContext
import com.dalretix.casaametller.R
import com.dalretix.casaametller.data.api.adapter.DateAdapter
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import headers.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.repository.SessionRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named

@Module
class NetworkModule {

    /**
     * Read as an integer resource and interpreted in seconds by provideOkHttpClient, so a resource
     * value of 30 gives a 30-second connect timeout.
     */
    @Provides
    @Named("connectionTimeout")
    fun getConnectionTimeout(context: Application): Int =
        context.resources.getInteger(R.integer.connectionTimeout)

    @Provides
    @Named("socketTimeout")
    fun getSocketTimeout(context: Application): Int =
        context.resources.getInteger(R.integer.socketTimeout)

    @Provides
    @Named("certPemPinned")
    fun getClientCertPem(context: Application): String = context.resources.getString(R.string.clientCertPEM)

    @Provides
    @Named("certP12")
    fun getClientCertP12(context: Application): String = context.resources.getString(R.string.clientCertP12)

    @Provides
    @Named("certP12Password")
    fun getClientCertP12Password(context: Application): String = context.resources.getString(R.string.clientCertP12Password)

    @Provides
    fun provideSslHandler(
        context: Application,
        @Named("certPemPinned") pemFile: String,
        @Named("certP12") certFile: String,
        @Named("certP12Password") certPassword: String
    ): PinnedSslContext = PinnedSslContext(context, pemFile, certFile, certPassword, true)

    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().also {
            it.level = LoggingConfig.LOG_LEVEL
        }
    }

    @Provides
    fun provideAuthHeaderInterceptor(sessionRepository: SessionRepository): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(sessionRepository)
    }

    @Provides
    fun provideExpiredTokenInterceptor(sessionRepository: SessionRepository): ExpiredTokenInterceptor {
        return ExpiredTokenInterceptor(sessionRepository)
    }

    /**
     * This has no scope annotation, so each request for an OkHttpClient, including the one made
     * while building Retrofit, gets a freshly built client.
     */
    @Provides
    fun provideOkHttpClient(
        context: Application,
        sslHandler: PinnedSslContext,
        expiredTokenInterceptor: ExpiredTokenInterceptor,
        addAuthTokenInterceptor: AuthHeaderInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        @Named("socketTimeout") socketTimeout: Int,
        @Named("connectionTimeout") connectionTimeout: Int
    ): OkHttpClient {
        val okHttpBuilder = OkHttpClient().newBuilder()
            .readTimeout(socketTimeout.toLong(), TimeUnit.SECONDS)
            .connectTimeout(connectionTimeout.toLong(), TimeUnit.SECONDS)

        // OkHttp runs application interceptors in the order they are added: requests pass auth,
        // expired-token, language, logging and then header, so the log shows the Authorization and
        // Accept-Language headers but not what HeaderInterceptor adds afterwards; responses come
        // back in reverse order, so ExpiredTokenInterceptor sees the response after it has been
        // logged.
        addAuthTokenInterceptor.let { okHttpBuilder.addInterceptor(it) }
        expiredTokenInterceptor.let { okHttpBuilder.addInterceptor(it) }
        LanguageInterceptor().let { okHttpBuilder.addInterceptor(it) }
        loggingInterceptor.let { okHttpBuilder.addInterceptor(it) }
        HeaderInterceptor(context).let { okHttpBuilder.addInterceptor(it) }

        // When getSslContext returns null, the builder keeps OkHttp's default socket factory and
        // trust manager.
        sslHandler.getSslContext()?.socketFactory?.let { sslSocketFactory ->
            okHttpBuilder.sslSocketFactory(sslSocketFactory, sslHandler.getTrustManager())
        }

        return okHttpBuilder.build()
    }

    @Provides
    fun provideDateAdapter(): DateAdapter {
        return DateAdapter()
    }

    @Provides
    fun provideRetrofit(
        client: OkHttpClient,
        dateAdapter: DateAdapter
    ): Retrofit {
        // Retrofit requires the base URL to end in "/"; relative endpoint paths resolve under it.
        // The system property casaametller.baseUrl replaces it (a server on this machine).
        return Retrofit.Builder()
            .baseUrl(System.getProperty("casaametller.baseUrl") ?: "https://app.grocer.example/movil/api/")
            .client(client)
            .addConverterFactory(
                MoshiConverterFactory.create(
                    Moshi.Builder()
                        .add(KotlinJsonAdapterFactory())
                        .add(dateAdapter)
                        .build()
                )
            )
            .build()
    }

    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService {
        // Retrofit generates the ApiService implementation at runtime from the interface's
        // annotations.
        return retrofit.create(ApiService::class.java)
    }
}
