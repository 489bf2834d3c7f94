package com.evdedex.messaging.network.http

import com.evdedex.infra.ICallback
import com.evdedex.infra.model.JWKInfo

/**
 * Receives the JWK that PKCE parameters are built from (null when the key set is empty), or the
 * error of loading it.
 */
interface GeneratePKCEParamsCallback : ICallback<JWKInfo?, Exception?>
