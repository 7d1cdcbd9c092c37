package network

import java.security.cert.Certificate

/**
 * Certificate pinning settings as the TLS check reads them: only the optional cleaner that trims a
 * server's certificate chain for a host (okhttp3.CertificatePinner keeps its cleaner internal).
 */
class CertificatePins(val chainCleaner: ChainCleaner?)

/** Trims [chain] to the certificates that lead to a trusted root for [hostname]; null when it cannot. */
fun interface ChainCleaner {
    fun clean(hostname: String, chain: List<Certificate>): List<Certificate>?
}
