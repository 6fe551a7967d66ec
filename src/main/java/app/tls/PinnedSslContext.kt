/*
 * Builds a TLS SSLContext that presents a client key from a PKCS12 asset. It trusts a server chain
 * when either the system trust store or one bundled certificate accepts it, and can also require
 * that the chain contain the bundled certificate's public key. The constructor runs the trust, key
 * and context steps in that order, and each step stores its result in a field. A step that fails
 * with one of its caught checked exceptions prints it and leaves its field null instead of
 * throwing, so callers must check getSslContext for null.
 */
package app.tls

import android.content.Context
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PinnedSslContext(
    private val context: Context,
    pemFile: String,
    certFile: String,
    certPassword: String,
    checkPinning: Boolean
) {
    /**
     * Stays null when its loader fails; SSLContext.init then falls back to the installed
     * providers' defaults for that part.
     */
    private var trustManagers: Array<TrustManager>? = null
    private var keyManagers: Array<KeyManager>? = null
    private var sslContext: SSLContext? = null

    init {
        loadTrustManagers(pemFile, checkPinning)
        loadKeyManagers(certFile, certPassword)
        // Must run last because it reads keyManagers and trustManagers.
        initSslContext()
    }

    private fun loadKeyManagers(certFile: String, certPassword: String) {
        try {
            val ks = CertUtils.loadKeyStore(certFile, certPassword, context)
            val kmf = KeyManagerFactory.getInstance("X509")

            val password = certPassword.toCharArray()
            // The store password is also used as the password of the private key entries.
            kmf.init(ks, password)
            keyManagers = kmf.keyManagers
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            keyManagers = null
        } catch (e: IOException) {
            e.printStackTrace()
            keyManagers = null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            keyManagers = null
        } catch (e: CertificateException) {
            e.printStackTrace()
            keyManagers = null
        } catch (e: UnrecoverableKeyException) {
            e.printStackTrace()
            keyManagers = null
        }
    }

    private fun initSslContext() {
        try {
            sslContext = SSLContext.getInstance("TLS")
            // Null arrays are allowed here; a null SecureRandom makes the provider pick its
            // default.
            sslContext!!.init(keyManagers, trustManagers, null)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            sslContext = null
        } catch (e: KeyManagementException) {
            e.printStackTrace()
            sslContext = null
        }
    }

    private fun loadTrustManagers(pemFile: String, checkPinning: Boolean) {
        try {
            val certificate = CertUtils.loadCertificate(context, pemFile)
            // A null key store makes the factory use the platform's default trusted certificates.
            val defaultTrustManager = platformTrustManager(null)
            val pinnedStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Creates an empty in-memory store whose only trust anchor is the bundled certificate.
            pinnedStore.load(null, null)
            pinnedStore.setCertificateEntry("pinned", certificate)
            val pinnedTrustManager = platformTrustManager(pinnedStore)
            trustManagers = arrayOf<TrustManager>(object : X509TrustManager {
                @Throws(CertificateException::class)
                override fun checkClientTrusted(
                    chain: Array<X509Certificate>,
                    authType: String
                ) {
                }

                @Throws(CertificateException::class)
                override fun checkServerTrusted(
                    chain: Array<X509Certificate>?,
                    authType: String
                ) {
                    // A null or empty chain is rejected before either delegate sees it.
                    if (chain == null || chain.isEmpty()) {
                        throw CertificateException()
                    }
                    // The chain must be valid for the system trust store or for the bundled certificate
                    try {
                        defaultTrustManager.checkServerTrusted(chain, authType)
                    } catch (e: CertificateException) {
                        // Runs only when the system check fails, so its exception is the one
                        // reported.
                        pinnedTrustManager.checkServerTrusted(chain, authType)
                    }
                    // Accept the chain only if one of its certificates carries the pinned public key
                    if (checkPinning) {
                        // The bundled certificate's key is re-encoded on every server check.
                        val encodedPublicKey = CertUtils.encodePublicKey(certificate)
                        if (!CertUtils.containsCertificate(encodedPublicKey, chain)) {
                            throw CertificateException()
                        }
                    }
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()

            })
        } catch (e: CertificateException) {
            e.printStackTrace()
            trustManagers = null
        } catch (e: IOException) {
            e.printStackTrace()
            trustManagers = null
        } catch (e: KeyStoreException) {
            e.printStackTrace()
            trustManagers = null
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            trustManagers = null
        }

    }

    @Throws(NoSuchAlgorithmException::class, KeyStoreException::class)
    private fun platformTrustManager(keyStore: KeyStore?): X509TrustManager {
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(keyStore)
        // Takes the first X509TrustManager the factory returns; first() throws
        // NoSuchElementException if there is none.
        return tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Null if context setup failed.
     */
    fun getSslContext(): SSLContext? {
        return sslContext
    }

    fun getTrustManager(): X509TrustManager {
        // Returns the combined trust manager built in loadTrustManagers.
        return trustManagers?.get(0) as X509TrustManager
    }
}
