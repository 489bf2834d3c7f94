package com.evdedex.messaging.network.http

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.requests.JWKSRequest

/**
 * Represents the listener that waits for the CSDS domains requested by [GeneratePKCEParamsRequest].
 *
 */
internal class GeneratePKCECsdsCallback : ICallback<HashMap<String, String>, Exception?> {
    override fun onSuccess(result: HashMap<String, String>?) {
        // A null or empty map ends the flow here, and no JWKS request is made.
        if (result.isNullOrEmpty()) {
            LPLog.error("GeneratePKCEParamsRequest", ErrorCode.ERR_0000016C, "CSDSRequest: Received empty CSDS domain map")
            return
        }
        LPLog.info("GeneratePKCEParamsRequest", result.toString())
        // The JWKS domain is taken from the "idp" entry
        result["idp"]?.let {
            JWKSRequest(it, GeneratePKCEJwksCallback()).execute()
        }
    }

    override fun onError(t: Exception?) {
        LPLog.errorWithException("GeneratePKCEParamsRequest", ErrorCode.ERR_0000016C, "CSDSRequest onError: ", t)
    }
}
