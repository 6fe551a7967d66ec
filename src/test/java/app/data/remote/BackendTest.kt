/*
 * Gives each Robolectric test a running backend, a session store and repositories wired through
 * NetworkModule's providers. startBackend runs before every test in a fixed order, connect can be
 * called again to rebuild the client, and login goes through LoginUseCase, so the session it
 * stores is the one the auth interceptors read.
 */
package app.data.remote

import android.app.Application
import app.di.NetworkModule
import app.http.HttpAuthHeaderFactory
import app.model2.Credentials
import app.model2.UserSession
import app.network.ApiService
import app.preferences.EncryptedPreferences
import app.preferences.SharedPreferencesStore
import app.prefs.LocaleHelper
import app.prefs.LocaleManager
import app.usecase4.LoginUseCase
import backend.BackendServer
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import serialization.FavouriteShopJson
import serialization.UserSessionJson

/**
 * The app's network and repositories, joined as NetworkModule and the DI graph join them, against
 * the backend stand-in started on this machine for each test (fresh seed data each time).
 */
abstract class BackendTest {
    lateinit var app: Application
    lateinit var sessions: UserSessionRepository
    lateinit var api: ApiService
    lateinit var users: AccountRepository
    lateinit var shops: FavouriteShopRepository

    @Before
    fun startBackend() {
        // Installed before the session repository's EncryptedPreferences is created below.
        AndroidKeyStoreStandIn.install()
        BackendServer.start()
        app = RuntimeEnvironment.getApplication()
        LocaleManager.init(app)
        sessions = UserSessionRepository(EncryptedPreferences(APP_NAME, app), UserSessionJson())
        connect()
    }

    /** Builds the API client at the current base URL; a test may change the client (e.g. its DNS). */
    fun connect(change: (OkHttpClient) -> OkHttpClient = { it }) {
        val net = NetworkModule()
        val ssl = net.provideSslHandler(app, net.getClientCertPem(app), net.getClientCertP12(app), net.getClientCertP12Password(app))
        // Both interceptors get the sessions field, so this client shares the session that login
        // stores and that a 401 clears.
        val client = net.provideOkHttpClient(
            app, ssl, net.provideExpiredTokenInterceptor(sessions), net.provideAuthHeaderInterceptor(sessions),
            net.provideLoggingInterceptor(), net.getSocketTimeout(app), net.getConnectionTimeout(app)
        )
        // change is applied to the finished client before Retrofit wraps it, so a test can replace
        // parts such as DNS and keep the interceptors.
        api = net.provideApiService(net.provideRetrofit(change(client), net.provideDateAdapter()))
        // The repositories are built from api, so each connect rebuilds them to use the new
        // client.
        users = AccountRepository(api, HttpAuthHeaderFactory())
        shops = FavouriteShopRepository(api, SharedPreferencesStore(APP_NAME, app), FavouriteShopJson())
    }

    @After
    fun stopBackend() = BackendServer.stop()

    /**
     * Runs the login use case synchronously with the given credentials and returns the session
     * from its right side.
     */
    fun login(user: String = EMAIL, password: String = PASSWORD): UserSession = runBlocking {
        LoginUseCase(users, sessions, shops, LocaleHelper()).apply { model = Credentials(user, password) }.fetch().right
    }

    companion object {
        const val APP_NAME = "CASA AMETLLER"
        const val EMAIL = "laia.puig@example.com"
        const val PASSWORD = "Prova1234"
    }
}
