/*
 * Stand-in for Google's Firebase servers, which can't be had: the Installations and Remote Config
 * services that the real firebase-config package calls over HTTPS when the app checks for an
 * update. install() sends the package's requests for those two hosts to the backend stand-in
 * (plain HTTP on 127.0.0.1), which answers them with the Remote Config values of the run
 * (BackendServer.remoteConfig()); every other HTTPS address keeps the JDK's own handler.
 * BackendServer.start() installs it.
 */
package backend

import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

object FirebaseStandIn {
    /** Where the backend stand-in answers for the Firebase hosts: /stub/firebase/<host>/<path>. */
    const val PATH = "/stub/firebase/"
    private val HOSTS = setOf("firebaseinstallations.googleapis.com", "firebaseremoteconfig.googleapis.com")

    /** Sets the JVM's URL handler for https once; a later call finds it in place and does nothing. */
    @JvmStatic
    fun install() {
        val jdkHttps = URL("https://localhost/")
        runCatching {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL): URLConnection =
                        if (u.host !in HOSTS) URL(jdkHttps, u.toExternalForm()).openConnection()
                        else URL(origin() + PATH + u.host + u.file).openConnection()
                }
            }
        }
    }

    private fun origin() = System.getProperty(BackendServer.BASE_URL_PROPERTY)?.substringBefore("/movil/")
        ?: throw IOException("the backend stand-in is not running")

    /** A new installation gets its auth token; a Remote Config fetch gets the values of the run. */
    internal fun reply(path: String, remoteConfig: Map<String, String>): Reply {
        val token = mapOf("token" to "stand-in-auth-token", "expiresIn" to "604800s")
        return when {
            path.endsWith("/installations") -> Reply(200, mapOf("name" to "${path.substringAfter("/v1/")}/$FID",
                "fid" to FID, "refreshToken" to "stand-in-refresh-token", "authToken" to token))
            path.endsWith("/authTokens:generate") -> Reply(200, token)
            path.endsWith(":fetch") -> Reply(200, mapOf("state" to "UPDATE", "entries" to remoteConfig.toMap()))
            else -> fail(404, 404, "Recurso no encontrado").reply
        }
    }

    private const val FID = "fStandInInstallation00"
}
