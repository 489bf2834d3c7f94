package com.evdedex.infra.utils

import android.util.Base64
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.PKCEParams
import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Builds the PKCE pair for the code flow: a random code verifier and its S256 challenge
 * (base64url of the verifier's SHA-256, no padding, as RFC 7636 sets out).
 */
internal object PKCEUtils {

    private const val TAG = "PKCEUtils"
    private const val VERIFIER_BYTES = 32
    private val flags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP

    /**
     * The params were built for the key [keyId] of the service's key set ([jwk]); the key id is
     * logged with them.
     */
    @JvmStatic
    fun buildPkceParams(jwk: Any?, keyId: String?): PKCEParams {
        val bytes = ByteArray(VERIFIER_BYTES)
        SecureRandom().nextBytes(bytes)
        val codeVerifier = Base64.encodeToString(bytes, flags)
        val digest = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
        val codeChallenge = Base64.encodeToString(digest, flags)
        LPLog.d(TAG, "Built PKCE params for key $keyId (jwk present: ${jwk != null})")
        return PKCEParams(codeVerifier, codeChallenge)
    }
}
