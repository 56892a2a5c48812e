package com.elvalio.itelmobiledialer.imbackend

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * WebSocket Trust Manager
 * Provides X509TrustManager implementation for secure WebSocket connections.
 * Certificate checks are delegated to the platform's default trust manager.
 */
class WebSocketTrustManager : X509TrustManager {

    /**
     * Created once for each instance. Passing a null KeyStore loads the platform's default trust
     * store. first() throws if the platform offers no X509TrustManager.
     */
    private val defaultTrustManager: X509TrustManager = run {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Checks if the client certificates are trusted.
     *
     * @param certs Certificate chain provided by the client
     * @param authType Type of authentication algorithm
     */
    @Throws(CertificateException::class)
    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {
        // Throws CertificateException when the chain does not pass the default checks.
        defaultTrustManager.checkClientTrusted(certs, authType)
    }

    /**
     * Checks if the server certificates are trusted.
     *
     * @param certs Certificate chain provided by the server
     * @param authType Type of authentication algorithm
     */
    @Throws(CertificateException::class)
    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(certs, authType)
    }

    /**
     * Returns the list of certificate issuer authorities which are trusted.
     *
     * @return Array of trusted X509Certificates. This implementation returns an empty array.
     */
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        // Does not delegate to the default manager.
        return emptyArray()
    }
}
