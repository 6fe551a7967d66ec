/*
 * Loads certificates and PKCS12 key stores from app assets and compares RSA public keys by their
 * hex encoding, so that a pinned key can be looked up in a server chain.
 */
package app.tls

import android.content.Context
import java.io.BufferedInputStream
import java.io.IOException
import java.math.BigInteger
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey

object CertUtils {
    private var keyRadix = 16

    private fun certsMatch(cert1: String, cert2: String): Boolean {
        val publicKey1 = cert1.toUpperCase()
        val publicKey2 = cert2.toUpperCase()
        return publicKey1.equals(publicKey2, true)
    }

    @Throws(IOException::class, CertificateException::class)
    fun loadCertificate(context: Context, assetFile: String): Certificate {
        val caInput = context.assets.open(assetFile)
        val certFactory = CertificateFactory.getInstance("X509")
        return caInput.use { certFactory.generateCertificate(it) }
    }

    @Throws(KeyStoreException::class, IOException::class, CertificateException::class, NoSuchAlgorithmException::class)
    fun loadKeyStore(certName: String, certPassword: String, context: Context): KeyStore {
        val ks = KeyStore.getInstance("PKCS12")
        val caInput = BufferedInputStream(context.assets.open(certName))
        val password = certPassword.toCharArray()
        // The same password unlocks the store; use closes the stream even when load throws.
        caInput.use { ks.load(it, password) }
        return ks
    }

    // Hex form of the encoded public key, used to compare keys
    fun encodePublicKey(certificate: Certificate): String {
        // Non-RSA keys fail this cast with ClassCastException. BigInteger(1, ...) reads the
        // encoded bytes as unsigned, so bytes 00 0A FF give 2815 and the string "aff": lowercase,
        // with leading zero bytes dropped.
        val publicKey = certificate.publicKey as RSAPublicKey
        return BigInteger(1, publicKey.encoded).toString(keyRadix)
    }

    fun containsCertificate(encodedClient: String, chain: Array<X509Certificate>): Boolean {
        // Compares the hex strings case-insensitively; an empty chain yields false.
        return chain.any { certsMatch(encodePublicKey(it), encodedClient) }
    }
}
