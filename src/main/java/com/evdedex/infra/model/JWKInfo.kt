/*
 * Pairs a Nimbus JSON Web Key with a separate key identifier string.
 */
package com.evdedex.infra.model

import com.nimbusds.jose.jwk.JWK

data class JWKInfo(val jwk: JWK, val kId: String)
