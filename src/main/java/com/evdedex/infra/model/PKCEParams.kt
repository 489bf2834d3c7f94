/*
 * Holds PKCE verifier and challenge values, with the method defaulting to S256; toString puts each
 * field on its own line.
 */
package com.evdedex.infra.model

internal data class PKCEParams(
    val codeVerifier: String,
    val codeChallenge: String,
    val codeChallengeMethod: String = "S256"
) {
    override fun toString(): String {
        return "codeVerifier: $codeVerifier \ncodeChallenge: $codeChallenge \ncodeChallengeMethod: $codeChallengeMethod"
    }
}
