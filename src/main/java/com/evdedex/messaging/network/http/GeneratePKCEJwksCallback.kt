package com.evdedex.messaging.network.http

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.model.JWKInfo
import com.evdedex.infra.utils.PKCEUtils

/**
 * Represents the listener that waits for the response of the [com.evdedex.infra.network.http.requests.JWKSRequest]'s command.
 *
 */
internal class GeneratePKCEJwksCallback : GeneratePKCEParamsCallback {

    /**
     * Unlike the CSDS callback's nullable map, the result here is non-null.
     */
    override fun onSuccess(result: JWKInfo?) {
        if (result == null) return
        try {
            val keyId = result.kId
            val jwk = result.jwk

            // Any exception from building the parameters is caught here and logged.
            PKCEUtils.buildPkceParams(jwk, keyId)
        } catch (e: Exception) {
            // Errors while building the parameters are not propagated, only logged.
            LPLog.errorWithException("GeneratePKCEParamsRequest", ErrorCode.ERR_0000016C, "buildPkceParams failed: ", e)
        }
    }

    override fun onError(t: Exception?) {
        LPLog.errorWithException("GeneratePKCEParamsRequest", ErrorCode.ERR_0000016C, "JWKSRequest onError: ", t)
    }
}
